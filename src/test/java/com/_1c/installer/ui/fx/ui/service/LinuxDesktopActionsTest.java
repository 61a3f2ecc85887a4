package com._1c.installer.ui.fx.ui.service;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledOnOs;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.function.Executable;

/**
 * Runs the fake sudo, xdg-open and xdg-email of src/test/resources/fake-bin, which surefire puts first
 * on the PATH; xdg-open and xdg-email exit with N when their argument contains "exit&lt;N&gt;", else
 * with 0. Surefire sets PKEXEC_UID and SUDO_UID, so xdg-open runs through sudo as the pkexec user, and
 * sudo fails on any other options.
 */
@EnabledOnOs(OS.LINUX)
class LinuxDesktopActionsTest {
	private final LinuxDesktopActions actions = new LinuxDesktopActions();

	@Test
	void openUrlReportsFailedBrowserAndMalformedLink() {
		assertDoesNotThrow(() -> actions.openUrl("https://vendor.example/help"));
		assertMessage(IMessagesList.Messages.errorWhileStartingBrowser(),
			() -> actions.openUrl("https://vendor.example/exit2"));
		String malformed = "https://vendor.example/a b";
		assertMessage(IMessagesList.Messages.cannotOpenLink(malformed), () -> actions.openUrl(malformed));
	}

	@Test
	void editFileReportsMissingFileAndFailedEditor() {
		assertDoesNotThrow(() -> actions.editFile(Path.of("report.txt")));
		Path missing = Path.of("exit2.txt");
		assertMessage(IMessagesList.Messages.fileDoesNotExist(missing.toAbsolutePath()),
			() -> actions.editFile(missing));
		assertMessage(IMessagesList.Messages.errorWhileStartingEditor(), () -> actions.editFile(Path.of("exit1.txt")));
	}

	@Test
	void openEmailClientReportsFailedMailClient() {
		assertDoesNotThrow(() -> actions.openEmailClient(URI.create("mailto:support@vendor.example")));
		assertMessage(IMessagesList.Messages.errorWhileStartingMailClient(),
			() -> actions.openEmailClient(URI.create("mailto:support@vendor.example?subject=exit1")));
	}

	@Test
	void xdgOpenThatCannotBeStartedIsReportedAsNotFound() {
		// ProcessBuilder.start fails, as for a missing program, when an argument holds a NUL character.
		Path unstartable = (Path) Proxy.newProxyInstance(Path.class.getClassLoader(), new Class<?>[] { Path.class },
			(proxy, method, args) -> switch (method.getName()) {
				case "toAbsolutePath" -> proxy;
				case "toString" -> "file\0name";
				default -> throw new UnsupportedOperationException(method.getName());
			});
		assertMessage(IMessagesList.Messages.xdgOpenNotFound(), () -> actions.editFile(unstartable));
	}

	private static void assertMessage(String expected, Executable action) {
		assertEquals(expected, assertThrows(DesktopActionsException.class, action).getMessage());
	}
}
