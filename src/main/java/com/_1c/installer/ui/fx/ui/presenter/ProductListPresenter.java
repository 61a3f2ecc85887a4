/*
 * Builds the product list screen from the session's distro products and installed products, with
 * one card presenter per listed product. On session start, onSessionStarted reads both lists from
 * the selection model. It creates and prepares a card for each product, adds the cards to the view
 * under section titles, activates every card, and then posts a focus event for the first product.
 * The cards live in a multimap shared by the event handlers, so a later components-selection event
 * refreshes the matching product's cards and deactivation deactivates them all. Each population
 * appends new cards to the map and to the view without clearing either.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.host.ITargetHostService;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.installer.ui.fx.mvp.AbstractPresenter;
import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.event.system.SessionStartedEvent;
import com._1c.installer.ui.fx.ui.event.user.ComponentsSelectionCompletedEvent;
import com._1c.installer.ui.fx.ui.event.user.ProductFocusedEvent;
import com._1c.installer.ui.fx.ui.model.DataMapper;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.model.ProductInfo;
import com._1c.installer.ui.fx.ui.view.IProductListView;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProductListPresenter extends AbstractPresenter<IProductListView> implements IProductListPresenter {

	@Inject
	private Provider<IProductCardPresenter> cardPresenterProvider;

	@Inject
	private InstallerSelectionModel model;

	@Inject
	private IInstallerInfoService installerInfoService;

	@Inject
	private IInstallationManager manager;

	/**
	 * Filled only by createCardPresenter and never cleared; ArrayListMultimap keeps duplicate
	 * keys, so one product key can map to several cards.
	 */
	private final Multimap<ProductKey, IProductCardPresenter> cards = ArrayListMultimap.create();

	@Override
	public void onDeactivate() {
		cards.values().forEach(IPresenter::deactivate);
	}

	@Subscribe
	public void onSessionStarted(SessionStartedEvent event) {
		final List<DistroProductInfo> available = model.getAvailableProductsInfo();
		final List<InstalledProductInfo> installed = model.getInstalledProductsInfo();

		populateProductsList(available, installed);

		// Focus goes to the first distro product if there is one, otherwise to the first installed
		// product; with both lists empty no event is posted.
		findFirst(available, installed).ifPresent(
				info -> postEvent(new ProductFocusedEvent(info))
		);
	}

	@Subscribe
	public void onCompleteComponentsSelectionEvent(ComponentsSelectionCompletedEvent event) {
		// Multimap.get returns an empty collection for a key with no cards, so an event for such a
		// product does nothing.
		cards.get(event.getProductKey()).forEach(IProductCardPresenter::updateState);
	}

	private void populateProductsList(List<DistroProductInfo> available, List<InstalledProductInfo> installed) {
		List<IProductCardPresenter> availableForInstallationCards = new ArrayList<>();
		List<IProductCardPresenter> notAvailableForInstallationCards = new ArrayList<>();
		// Installability is checked against both the running installer's version and its
		// architecture.
		SemanticVersion installerVersion = installerInfoService.getVersion();
		final Architecture installerArchitecture = installerInfoService.getArch();
		for (DistroProductInfo p : available) {
			final IProductCardPresenter card = createCardPresenter(p.getProductKey());
			if (p.canBeInstalled(installerVersion, installerArchitecture)) {
				card.prepareEnabledProductCard(p);
				availableForInstallationCards.add(card);
			} else {
				card.prepareDisabledProductCard(p);
				notAvailableForInstallationCards.add(card);
			}
		}

		List<IProductCardPresenter> availableForUninstallationCards = new ArrayList<>();
		List<IProductCardPresenter> notAvailableForUninstallationCards = new ArrayList<>();
		// The current session's target host decides, per product key, whether an installed product
		// can be removed.
		ITargetHostService targetHostService = this.manager.currentSession().target();
		for (InstalledProductInfo p : installed) {
			final IProductCardPresenter card = createCardPresenter(p.getKey());
			if (targetHostService.canBeUninstalled(p.getKey())) {
				card.prepareEnabledProductCard(p);
				availableForUninstallationCards.add(card);
			} else {
				card.prepareDisabledProductCard(p);
				notAvailableForUninstallationCards.add(card);
			}
		}

		// Sections are added in a fixed order: installable, installed, not installable, not
		// uninstallable. Each title appears only when its section has at least one card, and cards
		// keep the order of the input lists.
		if (!availableForInstallationCards.isEmpty()) {
			view.addListTitle(IMessagesList.Messages.availableForInstallation());
		}
		availableForInstallationCards.forEach(card -> view.addProductCard(card.getView()));

		if (!availableForUninstallationCards.isEmpty()) {
			view.addListTitle(IMessagesList.Messages.installed());
		}
		availableForUninstallationCards.forEach(card -> view.addProductCard(card.getView()));

		if (!notAvailableForInstallationCards.isEmpty()) {
			view.addListTitle(IMessagesList.Messages.unavailableForInstallation());
		}
		notAvailableForInstallationCards.forEach(card -> view.addProductCard(card.getView()));

		if (!notAvailableForUninstallationCards.isEmpty()) {
			view.addListTitle(IMessagesList.Messages.unavailableForUninstallation());
		}
		notAvailableForUninstallationCards.forEach(card -> view.addProductCard(card.getView()));

		// When both input lists are empty, the view gets the installed title followed by a
		// nothing-installed message instead of an empty list.
		if (available.isEmpty() && installed.isEmpty() && notAvailableForInstallationCards.isEmpty()
				&& notAvailableForUninstallationCards.isEmpty()) {
			view.addListTitle(IMessagesList.Messages.installed());
			view.addListTitle(IMessagesList.Messages.nothingInstalled());
		}

		// Activation happens only after every card has been prepared and added to the view.
		cards.values().forEach(IPresenter::activate);
	}

	private Optional<ProductInfo> findFirst(List<DistroProductInfo> available,
			List<InstalledProductInfo> installed) {

		if (!available.isEmpty()) {
			// Both product types are mapped through DataMapper to the common ProductInfo, so the
			// focus event carries one type.
			return Optional.of(available.get(0))
					.map(DataMapper::mapProductInfo);
		}

		if (!installed.isEmpty()) {
			return Optional.of(installed.get(0))
					.map(DataMapper::mapProductInfo);
		}

		return Optional.empty();
	}

	/**
	 * Cards are keyed by product key. A product both in the distro and installed has two cards
	 * under its key, and both are activated, deactivated and updated.
	 */
	private IProductCardPresenter createCardPresenter(ProductKey productKey) {
		final IProductCardPresenter card = cardPresenterProvider.get();
		this.cards.put(productKey, card);
		return card;
	}

}
