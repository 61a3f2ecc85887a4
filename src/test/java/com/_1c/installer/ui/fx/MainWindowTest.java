/*
 * End-to-end tests that open the main window and drive it by firing clicks, key presses and button
 * actions, then read labels, fields and the error stream. Each test gets a fresh Guice injector
 * and stage over the stub distro and host folders, so selections never carry over between tests.
 * The requests the program makes are checked through the text it writes to System.err, which the
 * tests capture. Every read or change of the scene goes through run or onFx, which execute it on
 * the FX thread and wait for the result.
 */
package com._1c.installer.ui.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.installer.logic.session.host.TargetHostService;
import com.google.inject.Guice;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's jobs on the sample distro and target host, through the main window as a user
 * drives it.
 */
class MainWindowTest {
	/**
	 * Collects everything written to System.err during a test; the assertions search it for the
	 * request text the program logs.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	/**
	 * The real error stream, restored after each test.
	 */
	private PrintStream err;
	private Stage stage;
	private Parent root;

	@BeforeAll
	static void startPlatform() {
		// Set before any window is built so the target host is read from the stub folder; one test
		// points it elsewhere, and closeWindow sets it back.
		System.setProperty(TargetHostService.FOLDER_PROPERTY, "stubs/host");
		try {
			// Platform.startup throws IllegalStateException when the toolkit is already running,
			// and that exception is caught and ignored.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
			// started by another test class
		}
		// Without this, closing the last stage between tests would let the FX platform exit, and
		// later runLater calls would never run.
		Platform.setImplicitExit(false);
	}

	@BeforeEach
	void openWindow() {
		err = System.err;
		// Autoflush makes each println reach the buffer at once, so a check right after an action
		// can see it.
		System.setErr(new PrintStream(log, true));
		openWindow(Path.of("stubs/distro"));
	}

	/**
	 * Closes any earlier stage and builds a new injector for the given distro folder, so each
	 * window starts from a new object graph.
	 */
	private void openWindow(Path source) {
		run(() -> {
			if (stage != null) {
				stage.close();
			}
			MainWindow window = Guice.createInjector(new InstallerModule(source)).getInstance(MainWindow.class);
			root = window.start();
			stage = new Stage();
			stage.setScene(new Scene(root, 720, 600));
			stage.show();
		});
	}

	@AfterEach
	void closeWindow() {
		System.setErr(err);
		System.setProperty(TargetHostService.FOLDER_PROPERTY, "stubs/host");
		// Closing goes through run because stages may only be touched on the FX thread.
		run(() -> stage.close());
	}

	@Test
	void listShowsSectionsAndCardsWithTheFirstFocused() {
		// Only Label nodes carry the label style class, so action links and buttons are left out,
		// and the filter drops hidden labels.
		List<String> texts = onFx(() -> root.lookup("#productListRoot").lookupAll(".label").stream()
				.filter(Node::isVisible)
				.map(n -> ((Label) n).getText())
				.collect(Collectors.toList()));
		assertEquals(List.of("Available for installation",
				"Sample Tools", "1.2.0", "Copyright © Sample Vendor, 2010–2026. All rights reserved.",
				"Sample Server", "8.3.25", "Copyright © Sample Vendor, 1996. All rights reserved.",
				"Installed",
				"Sample Agent", "3.1.0", "Copyright © Sample Vendor, 2015–2025. All rights reserved.",
				"Unavailable for installation",
				"Sample Future Suite", "9.0.0", "Copyright © Sample Vendor, 2024–2026. All rights reserved.",
				"1C:Enterprise Installer version must be higher or equal to 2.0.0",
				"Unavailable for uninstallation",
				"Sample Legacy Tools", "0.9.0", "Copyright © Sample Vendor, 2005–2012. All rights reserved.",
				"Use latest 1C:Enterprise Installer for product uninstallation."), texts);
		// Both cards in the unavailable sections are disabled at the root.
		assertTrue(onFx(() -> card("Sample Future Suite").isDisabled() && card("Sample Legacy Tools").isDisabled()));
		// When the list opens, the first card shows the focus bar.
		assertTrue(onFx(() -> card("Sample Tools").lookup("#productCardFocusBar").isVisible()));

		// A click on a card's root moves the focus bar to that card and off the previous one.
		run(() -> fireClick(card("Sample Agent")));
		assertFalse(onFx(() -> card("Sample Tools").lookup("#productCardFocusBar").isVisible()));
		assertTrue(onFx(() -> card("Sample Agent").lookup("#productCardFocusBar").isVisible()));
	}

	@Test
	void cardActionReachesTheInstallationRequest() {
		chooseAction("Sample Tools", "Install");
		assertEquals("Install", onFx(() -> actionLink("Sample Tools").getText()));
		chooseAction("Sample Server", "Install");
		chooseAction("Sample Server", "Cancel selection");
		// Install followed by Cancel selection leaves Server unselected, so its link shows the
		// neutral label again.
		assertEquals("Action...", onFx(() -> actionLink("Sample Server").getText()));

		// Enter opens the menu as a click does, and again closes it.
		run(() -> fireKey(actionLink("Sample Tools"), KeyCode.ENTER));
		assertTrue(onFx(() -> openMenu() != null));
		// Space acts as Enter does, so this second key closes the menu that the first key opened.
		run(() -> fireKey(actionLink("Sample Tools"), KeyCode.SPACE));
		assertTrue(onFx(() -> openMenu() == null));

		clickInstall();
		// Only Tools reaches the request, with its single component, and the cancelled Server
		// product must not appear.
		assertTrue(log.toString().contains("installations=[ProductInstallationParams{key=tools:1.2.0, selectedComponents=[tools-core]"), log::toString);
		assertFalse(log.toString().contains("server:8.3.25"), log::toString);
	}

	@Test
	void deploymentScreenEditsTheRequestsHostAndPort() {
		// Tools has no deployment info, so its button is hidden; Server has it, but the button
		// stays disabled until Install is chosen.
		assertFalse(onFx(() -> button(card("Sample Tools"), "Manage deployment").isVisible()));
		assertTrue(onFx(() -> button(card("Sample Server"), "Manage deployment").isDisabled()));
		chooseAction("Sample Server", "Install");
		run(() -> button(card("Sample Server"), "Manage deployment").fire());

		// The screen first shows the distro's host and port, with the fields locked until the
		// check box is ticked.
		assertEquals("127.0.0.1", onFx(() -> text("#componentHostText").getText()));
		assertEquals("1545", onFx(() -> text("#componentPortText").getText()));
		assertTrue(onFx(() -> text("#componentHostText").isDisabled()));

		run(() -> {
			((CheckBox) root.lookup("#enableComponentPortAndHostCheckBox")).setSelected(true);
			text("#componentHostText").setText("127.0.0.2");
			// 70000 is above the highest port, 65535, so the form becomes invalid.
			text("#componentPortText").setText("70000");
		});
		// While the port is invalid, Install and Back are both disabled, and the field's tooltip
		// names the allowed range.
		assertTrue(onFx(() -> installButton().isDisabled()));
		assertEquals("Port must be a number (1-65535).", onFx(() -> text("#componentPortText").getTooltip().getText()));
		assertTrue(onFx(() -> button(root, "Back").isDisabled()));
		// Escape with an invalid port keeps the deployment screen open and the list hidden.
		run(() -> fireKey(text("#componentPortText"), KeyCode.ESCAPE));
		assertTrue(onFx(() -> root.lookup("#componentPortText") != null && root.lookup("#productListRoot") == null));
		run(() -> {
			// A valid port and turned-off service creation, followed by Escape, return to the list
			// with Install enabled again.
			text("#componentPortText").setText("1600");
			((CheckBox) root.lookup("#componentDisableServiceCreationCheckBox")).setSelected(true);
			fireKey(text("#componentPortText"), KeyCode.ESCAPE);
		});
		assertTrue(onFx(() -> root.lookup("#productListRoot") != null && !installButton().isDisabled()));

		clickInstall();
		// The edited host, the new port and the service-creation flag all reach the request for
		// the server-admin component.
		assertTrue(log.toString().contains("hosts={server-admin=127.0.0.2}, ports={server-admin=1600}, "
				+ "serviceCreationDisabled=[server-admin]"), log::toString);

		// Default restores the distro's values.
		run(() -> button(card("Sample Server"), "Manage deployment").fire());
		run(() -> {
			((Hyperlink) root.lookup("#resetHyperlink")).fire();
			button(root, "Back").fire();
		});
		clickInstall();
		assertTrue(log.toString().contains("hosts={server-admin=127.0.0.1}, ports={server-admin=1545}, "
				+ "serviceCreationDisabled=[]"), log::toString);
	}

	@Test
	void existingInstanceGivesTheDeploymentDefaultsAndEmptyDistroListsNothingInstalled(@TempDir Path folder)
			throws IOException {
		// A stub instance folder for server-admin, with its own host and port in admin.properties.
		Path instance = Files.createDirectories(folder.resolve("instances/server-admin/server-admin/conf"));
		Files.writeString(instance.resolve("admin.properties"), "host=127.0.0.9\nport=1777\n");
		// Points the target host at the temporary folder; closeWindow restores the stub folder
		// afterwards.
		System.setProperty(TargetHostService.FOLDER_PROPERTY, folder.toString());
		openWindow(Path.of("stubs/distro"));

		chooseAction("Sample Server", "Install");
		run(() -> button(card("Sample Server"), "Manage deployment").fire());
		// With an existing instance, the host and port fields are hidden and a note is shown
		// instead.
		assertFalse(onFx(() -> text("#componentHostText").isVisible() || text("#componentPortText").isVisible()));
		assertTrue(onFx(() -> root.lookup("#enableComponentPortAndHostLabelNote").isVisible()));
		clickInstall();
		// The instance's values arrive as defaults, and no overrides are sent.
		assertTrue(log.toString().contains("defaultHosts={server-admin=127.0.0.9}, defaultPorts={server-admin=1777}, "
				+ "hosts={}, ports={}"), log::toString);

		// A distro with no products, written into the same temporary folder, which then serves as
		// the source.
		Files.writeString(folder.resolve("distro.json"), "{\"products\": []}");
		openWindow(folder);
		// No visibility filter here; the list holds only the Installed title and its empty-list
		// text.
		assertEquals(List.of("Installed", "Nothing Installed"), onFx(() -> root.lookup("#productListRoot")
				.lookupAll(".label").stream().map(n -> ((Label) n).getText()).collect(Collectors.toList())));
	}

	@Test
	void servicesDialogConfirmsOrCancelsStoppingRunningServices() {
		// Agent's service runs on the stub host, so uninstalling it shows the services screen
		// first.
		chooseAction("Sample Agent", "Uninstall");
		clickInstall();
		assertEquals(List.of("• Service of component agent-service of product agent:3.1.0 is running."),
				onFx(() -> {
					// The lines sit in a scroll pane, whose content joins the scene graph with its skin.
					root.applyCss();
					return root.lookup("#errorTextBox").lookupAll(".label").stream()
							.map(n -> ((Label) n).getText())
							.collect(Collectors.toList());
				}));
		// No request is made while the dialog is open.
		assertFalse(log.toString().contains("Installation requested"));

		// Escape on the Cancel button returns to the list without making a request.
		run(() -> fireKey(button(root, "Cancel"), KeyCode.ESCAPE));
		assertTrue(onFx(() -> root.lookup("#productListRoot") != null));
		assertFalse(log.toString().contains("Installation requested"));

		// The dialog appears again on the second attempt, and Confirm sends the uninstallation
		// with a request to stop services.
		clickInstall();
		run(() -> button(root, "Confirm").fire());
		assertTrue(onFx(() -> root.lookup("#productListRoot") != null));
		assertTrue(log.toString().contains("uninstallations=[ProductUninstallationParams{key=agent:3.1.0, "
				+ "selectedComponents=[agent-service]}]"), log::toString);
		assertTrue(log.toString().contains("tryStopServices=true"), log::toString);
	}

	@Test
	void helpShowsTheStartupSyntaxAndBackReturns() {
		// The first item of the window's menu button opens the help screen.
		run(() -> {
			((MenuButton) root.lookup(".menu-button")).getItems().get(0).fire();
		});
		String help = onFx(() -> ((TextArea) root.lookup("#helpTextArea")).getText());
		assertTrue(help.startsWith("1C:Enterprise Installer startup syntax:"), help);
		// The help text names the source, verbose and java home options.
		assertTrue(help.contains("--source") && help.contains("--verbose") && help.contains("--javahome"), help);

		run(() -> button(root, "Back").fire());
		// Back replaces the help screen with the product list.
		assertTrue(onFx(() -> root.lookup("#productListRoot") != null && root.lookup("#helpTextArea") == null));
	}

	private void chooseAction(String product, String action) {
		run(() -> fireClick(actionLink(product)));
		run(() -> {
			// A click on an item fires it and closes the menu.
			ContextMenu menu = openMenu();
			// Fails the test if the open menu has no item with that text; firing the item runs the
			// card's menu action.
			menu.getItems().stream().filter(i -> i.getText().equals(action)).findFirst().orElseThrow().fire();
			menu.hide();
		});
	}

	private void clickInstall() {
		run(() -> {
			installButton().fire();
		});
	}

	/**
	 * A ContextMenu is a window of its own, so the open menu is found among all showing windows;
	 * null means no menu is open.
	 */
	private ContextMenu openMenu() {
		return (ContextMenu) Window.getWindows().stream()
				.filter(w -> w instanceof ContextMenu && w.isShowing())
				.findFirst().orElse(null);
	}

	/**
	 * Cards are found by the text of their product label; an unknown name fails the test.
	 */
	private Node card(String product) {
		return root.lookupAll("#productCardRoot").stream()
				.filter(c -> ((Label) c.lookup("#productLabel")).getText().equals(product))
				.findFirst().orElseThrow();
	}

	private Hyperlink actionLink(String product) {
		return (Hyperlink) card(product).lookup("#actionStateHyperlink");
	}

	private TextField text(String id) {
		return (TextField) root.lookup(id);
	}

	private Button installButton() {
		return button(root, "Install");
	}

	/**
	 * Underscores are stripped so a button text with a mnemonic marker still matches the plain
	 * text.
	 */
	private static Button button(Node parent, String text) {
		return (Button) parent.lookupAll(".button").stream()
				.filter(b -> ((ButtonBase) b).getText().replace("_", "").equals(text))
				.findFirst().orElseThrow();
	}

	/**
	 * A single primary-button click at zero coordinates with no modifier keys, fired straight at
	 * the node, so no hit testing takes place.
	 */
	private static void fireClick(Node node) {
		node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null));
	}

	private static void fireKey(Node node, KeyCode code) {
		// Only the key code matters to the handlers; the character and text are empty and no
		// modifiers are set.
		node.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
	}

	private static void run(Runnable action) {
		// Reuses onFx, so an exception from the runnable fails the test too.
		onFx(() -> {
			action.run();
			return null;
		});
	}

	/**
	 * Runs the supplier on the FX thread and waits here for up to 10 seconds. An exception thrown
	 * there, a timeout or an interrupt each becomes an AssertionError in the test thread.
	 */
	private static <T> T onFx(Supplier<T> action) {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(action.get());
			} catch (Throwable e) {
				// Catching Throwable also forwards failed assertions made inside the supplier.
				result.completeExceptionally(e);
			}
		});
		try {
			return result.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
