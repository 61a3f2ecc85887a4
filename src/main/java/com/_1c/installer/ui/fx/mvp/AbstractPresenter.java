package com._1c.installer.ui.fx.mvp;

import com.google.common.eventbus.EventBus;

import java.util.function.Consumer;

import javafx.application.Platform;

import javax.inject.Inject;

/**
 * Base presenter: the presenter receives events of the shared bus only between activate and
 * deactivate.
 */
public abstract class AbstractPresenter<V extends IView> implements IPresenter<V> {
	@Inject
	protected V view;

	@Inject
	private EventBus eventBus;

	@Override
	public final void activate() {
		eventBus.register(this);
		onActivate();
	}

	@Override
	public final void deactivate() {
		onDeactivate();
		eventBus.unregister(this);
	}

	@Override
	public V getView() {
		return view;
	}

	protected void onActivate() {
	}

	protected void onDeactivate() {
	}

	protected void postEvent(Object event) {
		eventBus.post(event);
	}

	/**
	 * Runs the update later on the JavaFX application thread.
	 */
	protected void updateViewDeffered(Consumer<V> update) {
		Platform.runLater(() -> update.accept(view));
	}
}
