package com._1c.installer.ui.fx;

import com.google.inject.Guice;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The program's start. Options: {@code --source <dir>} the distro folder (the working folder by
 * default), {@code --verbose info|detailed|full} the log level, {@code --javahome <dir>} the Java
 * that the launcher runs this program with.
 */
public class InstallerApplication extends Application {
	private static final Map<String, String> LOG_LEVELS = Map.of("info", "info", "detailed", "debug", "full", "trace");

	public static void main(String[] args) {
		String verbose = option(List.of(args), "--verbose", "info");
		if (!LOG_LEVELS.containsKey(verbose)) {
			throw new IllegalArgumentException("--verbose must be one of " + LOG_LEVELS.keySet());
		}
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", LOG_LEVELS.get(verbose));
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		Path source = Path.of(option(getParameters().getRaw(), "--source", "."));
		MainWindow window = Guice.createInjector(new InstallerModule(source)).getInstance(MainWindow.class);
		stage.setScene(new Scene(window.start(), 720, 600));
		stage.show();
	}

	/**
	 * The value that follows the option, or the default when the option is not given.
	 */
	private static String option(List<String> args, String name, String defaultValue) {
		int index = args.indexOf(name);
		if (index < 0) {
			return defaultValue;
		}
		if (index + 1 >= args.size()) {
			throw new IllegalArgumentException(name + " needs a value");
		}
		return args.get(index + 1);
	}
}
