/*
 * JavaFX controller for the product list: a ScrollPane whose VBox gets section titles and card
 * roots appended in call order, and nothing here reorders or removes them.
 */
package com._1c.installer.ui.fx.ui.view;

import com.e1c.annotations.Nonnull;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

/**
 * Scrolling column of section titles and product cards, in the order they are added.
 */
public class ProductListView implements IProductListView {

	@FXML
	private ScrollPane productListRoot;
	@FXML
	private VBox productListBox;

	@Override
	public void addListTitle(final String text) {
		Label title = new Label(text);
		// The bold title comes from an inline style, not a style class.
		title.setStyle("-fx-font-weight: bold;");
		productListBox.getChildren().add(title);
	}

	@Override
	public void addProductCard(final IProductCardView card) {
		// Only the card's root node goes into the box, so the card view must already be loaded.
		productListBox.getChildren().add(card.getRoot());
	}

	@Override
	@Nonnull
	public Node getRoot() {
		return productListRoot;
	}
}
