package com._1c.installer.ui.fx.mvp;

import javafx.scene.Node;

/**
 * View of the MVP pair: owns the nodes of one screen or part of it.
 */
public interface IView {
	/**
	 * Node that the caller places into the scene.
	 */
	Node getRoot();
}
