/*
 * Declares the installer UI's catalog of localized texts as an interface with one method per
 * message, each returning a String. The @DefaultString on each method holds the default text.
 * Callers in this package read every message through the shared Messages instance instead of
 * building strings themselves. Each method that takes parameters has numbered placeholders {0},
 * {1} in its default text, one per parameter, in parameter order.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.ProductKey;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.nio.file.Path;

import javax.annotation.Nullable;

/**
 * The interface has no public modifier, so only code in this presenter package can reach these
 * messages.
 */
@Localizable
interface IMessagesList
{
	/**
	 * Interface fields are implicitly public, static and final, so this one instance, obtained
	 * from LocalizableFactory for this interface's class, is shared by every caller.
	 */
	IMessagesList Messages = LocalizableFactory.create( IMessagesList.class );

	/**
	 * Unlike every other entry here, the default is a hyphenated token with no spaces rather than
	 * text meant to be read as a sentence.
	 */
	@DefaultString("splash-root-en")
	String splashRootStyle();

	@DefaultString("Products home is not selected.")
	String productsHomeIsNotSelected();

	/**
	 * The escaped quotes put literal double quotes around placeholder {0}, which takes the
	 * directory argument.
	 */
	@DefaultString("Path \"{0}\" is not valid.")
	String invalidProductsHome(String directory);

	@DefaultString("Available for installation")
	String availableForInstallation();

	@DefaultString("Unavailable for installation")
	String unavailableForInstallation();

	@DefaultString("Unavailable for uninstallation")
	String unavailableForUninstallation();

	@DefaultString("Installed")
	String installed();

	@DefaultString("There is no description.")
	String emptyDescription();

	@DefaultString("Initializing...")
	String initializing();

	@DefaultString("Successfully installed.")
	String installationComplete();

	@DefaultString("Successfully modified.")
	String modificationComplete();

	@DefaultString("Successfully uninstalled.")
	String uninstallationComplete();

	@DefaultString("Installation has been cancelled.")
	String installationInterruptedWithCancel();

	/**
	 * The leading underscore follows the JavaFX mnemonic convention: a control with mnemonic
	 * parsing on shows Cancel, with C as its access key.
	 */
	@DefaultString("_Cancel")
	String cancelButton();

	@DefaultString("Nothing Installed")
	String nothingInstalled();

	@DefaultString("Reason:")
	String causedBy();

	@DefaultString("Not enough disk space for installation.")
	String notEnoughDiskSpace();

	@DefaultString("All rights reserved.")
	String allRightsReserved();

	/**
	 * Signature messages come in pairs for each file kind (product, component, installer and
	 * distro): one for a missing signature and one for a signature that cannot be verified.
	 */
	@DefaultString("Product file is not signed.")
	String productIsNotSigned();

	@DefaultString("A digital signature of product cannot be verified.")
	String cannotVerifyProductSignature();

	@DefaultString("Component file is not signed.")
	String componentIsNotSigned();

	@DefaultString("1C:Enterprise Installer file is not signed.")
	String installerIsNotSigned();

	@DefaultString("A digital signature of component cannot be verified.")
	String cannotVerifyComponentSignature();

	@DefaultString("A digital signature of 1C:Enterprise Installer cannot be verified.")
	String cannotVarifyInstallerSignature();

	@DefaultString("Distro file is not signed.")
	String distroIsNotSigned();

	@DefaultString("A digital signature of distro cannot be verified.")
	String cannotVerifyDistroSignature();

	@DefaultString("Product signature cannot be verified.")
	String tooltipSignatureWarnConfirm();

	/**
	 * This is the full-sentence form. fromTo further down takes the same two arguments without the
	 * surrounding sentence.
	 */
	@DefaultString("Certificate is valid from {0} to {1}.")
	String validFromTo(String start, String end);

	@DefaultString("The certificate has expired.")
	String certificateExpired();

	@DefaultString("Certification path do not leads to any trusted authority.")
	String unknownCertificate();

	@DefaultString("Password must match the confirm password.")
	String passwordIncorrectTip();

	/**
	 * {0} takes the user name, in quotes. {1} takes the products as a single String, so the caller
	 * joins several product names before the call.
	 */
	@DefaultString("User \"{0}\" already specified in products {1}")
	String userAlreadySpecifiedTip(String username, String products);

	@DefaultString("Update user settings?")
	String updateUserTip();

	@DefaultString("Create new user?")
	String createUserTip();

	@DefaultString("User already exists.")
	String updateUserNote();

	@DefaultString("User does not exist.")
	String createUserNote();

	@DefaultString("Username must not be empty")
	String userNameMustNoteBeEmpty();

	@DefaultString("Port must not be empty")
	String portMustNotBeEmpty();

	/**
	 * The text states the range 1 to 65535, the span of TCP and UDP port numbers. The method only
	 * returns text and checks no value.
	 */
	@DefaultString("Port must be a number (1-65535).")
	String portMustBeANumber();

	@DefaultString("Host must not be empty.")
	String hostMustNotBeEmpty();

	@DefaultString("Host must be a valid ip address or wildcard.")
	String hostMustBeCorrect();

	@DefaultString("Show digital signature details.")
	String productSignatureButtonTip();

	@DefaultString("Signed by {0} and verified by {1}.")
	String signatureVerifiedDetailed(String signer, String verifier);

	@DefaultString("File: {0}")
	String filenameLabelPrefix(String filename);

	@DefaultString("Digital signature is verified.")
	String signatureVerified();

	@DefaultString("Digital signature is present.")
	String signatureIsPresent();

	@DefaultString("from {0} to {1}")
	String fromTo(String start, String end);

	@DefaultString("1C:Enterprise Installer startup syntax:")
	String helpMain();

	/**
	 * The concatenation-free default is wrapped over lines only inside the annotation. The
	 * returned text is one line that lists the three accepted values and the default.
	 */
	@DefaultString(
			"Sets logging level. Optional parameter. Possible values: \"info\", \"detailed\", \"full\". Default value: \"info\"."
	)
	String helpVerboseDescription();

	@DefaultString(
			"Path to distro directory. Optional parameter. Default value is a path to 1c-installer startup script."
	)
	String helpSourceDescription();

	@DefaultString("Path to Java directory for 1C:Enterprise Installer to use.")
	String helpJavahomeDescription();

	@DefaultString("Cannot read product {0} logo from {1}.")
	String cannotReadProductLogo(ProductKey key, @Nullable String resourcePath);

	@DefaultString("Program failure")
	String programFailure();

	@DefaultString("Operation failure")
	String operationFailure();

	@DefaultString("Failure")
	String uncategorizedFailure();

	@DefaultString("dated {0}")
	String dated(String dateString);

	@DefaultString("contains dumps")
	String containsDumps();

	@DefaultString("Failures report creation is in progress...")
	String failuresExportInProgress();

	/**
	 * The \n puts the quoted archive path on a line of its own. archive is passed as a Path rather
	 * than a String.
	 */
	@DefaultString("Failures report creation completed. The report is contained in the archive\n\"{0}\".")
	String failuresExportCompleted(Path archive);

	@DefaultString("Failures report creation has been cancelled.")
	String failuresExportInterrupted();

	@DefaultString("Failed to complete reports export.")
	String failuresExportFailed();

	/**
	 * This uses the same underscore mnemonic convention as cancelButton.
	 */
	@DefaultString("_Done")
	String doneButton();

	@DefaultString("Installation complete!")
	String installationCompleteTitle();

	@DefaultString("Uninstallation complete!")
	String uninstallationCompleteTitle();

	@DefaultString("Installation failed!")
	String installationErrorTitle();

	@DefaultString("UnInstallation failed!")
	String uninstallationErrorTitle();

	@DefaultString("Installation error")
	String onProductInstallationErrorLabel();

	@DefaultString("Uninstallation error")
	String onProductUninstallationErrorLabel();

	@DefaultString("Installation rolledback")
	String onProductInstallationRolledbackLabel();

	@DefaultString("Uninstallation rolledback")
	String onProductUninstallationRolledbackLabel();

	@DefaultString("1C:Enterprise Installer error")
	String installerErrorTitle();

	@DefaultString("Installation cancelled")
	String installerInterruptedTitle();

	@DefaultString("Installation in progress...")
	String installationInProgressTitle();

	@DefaultString("Uninstallation in progress...")
	String uninstallationInProgressTitle();

	@DefaultString("Previous failed 1C:Enterprise Installer start is found.")
	String pastFailuresNotification();

	@DefaultString("1C:Enterprise Installer failure.")
	String newFailureNotification();

	@DefaultString(
			"Notification is suppressed. Report can be created via main menu item \u00abFailure reports\u00bb."
	)
	String pastFailuresSuppressInProgress();

	@DefaultString("Failed to suppress past failures.")
	String pastFailuresSuppressFailed();

	@DefaultString("The installation cancellation has been requested")
	String installationInterruptionRequestedTitle();

	@DefaultString("The installation cancellation impossible.")
	String installationInterruptionImpossible();

	@DefaultString("The modification cancellation impossible.")
	String modificationInterruptionImpossible();

	@DefaultString("The installation is being cancelled")
	String installationInterruptionInProgressTitle();

	@DefaultString("The installation is being cancelled.")
	String installationInterruptionInProgress();

	@DefaultString("The modification is being cancelled.")
	String modificationInterruptionInProgress();

	@DefaultString("The installation has been cancelled")
	String installationInterruptionCompletedTitle();

	/**
	 * This has the same default text as uninstallationInterruptionCompletedTitle further down.
	 * They are separate methods, so changing one default leaves the other as it is.
	 */
	@DefaultString("The uninstallation has been cancelled.")
	String uninstallationInterruptionCompleted();

	@DefaultString("The installation has been cancelled.")
	String installationInterruptionCompleted();

	@DefaultString("The modification has been cancelled.")
	String modificationInterruptionCompleted();

	@DefaultString("The uninstallation has been cancelled.")
	String uninstallationInterruptionCompletedTitle();

	@DefaultString("The installation cancellation has failed")
	String installationInterruptionFailureTitle();

	@DefaultString("The uninstallation cancellation has failed")
	String uninstallationInterruptionFailureTitle();

	@DefaultString("The installation cancellation has failed.")
	String installationInterruptionFailure();

	/**
	 * The partial-success titles cover runs where some products succeeded and others failed,
	 * unlike the all-or-nothing titles above.
	 */
	@DefaultString("Uninstallation of some products has failed.")
	String partialUninstallationCompleteTitle();

	@DefaultString("Installation of some products has failed.")
	String partialInstallationCompleteTitle();

	@DefaultString("The modification cancellation has failed.")
	String modificationInterruptionFailure();

	@DefaultString("The uninstallation cancellation has failed.")
	String uninstallationInterruptionFailure();

	@DefaultString("The installation completed before the cancellation")
	String installationCompletedBeforeInterruptionTitle();

	@DefaultString("The uninstallation completed before the cancellation")
	String uninstallationCompletedBeforeInterruptionTitle();

	@DefaultString("Cannot follow link \"{0}\".")
	String cannotFollowLink(String link);

	/**
	 * The \n splits the tooltip into the link line and a second line that quotes error {1}.
	 */
	@DefaultString("Cannot follow link \"{0}\".\nError occurred: \"{1}\".")
	String cannotFollowLinkTooltip(String link, String error);

	@DefaultString("Yes")
	String yes();

	@DefaultString("No")
	String no();

	@DefaultString("Cannot create report in the specified place.")
	String cannotExportIntoDestination();

	@DefaultString("Information about following failures has been exported:")
	String failuresExportIncludes();

	/**
	 * Annotation element values must be compile-time constants, and this concatenation of literals
	 * qualifies. The \n\n leaves a blank line after the support address.
	 */
	@DefaultString(
			"You can contact tech support by email: mailto:support@vendor.example \n\n"
					+ "\u0421onfidential information (like usernames, passwords, paths, etc.) can exist in memory dumps "
					+ "that are planned for export.\n"
					+ "To exclude memory dumps from export check the checkbox below."
	)
	String exportReportsDescription();

	@DefaultString("Installation has been interrupted before it started.")
	String installationInterruptedBeforeStart();

	@DefaultString("Installation has been interrupted.")
	String installationInterruptedSubsequentStepsCancelled();

	/**
	 * The argument is a SemanticVersion object, not preformatted text.
	 */
	@DefaultString("1C:Enterprise Installer version must be higher or equal to {0}")
	String minInstallerVersionError(SemanticVersion minInstallerVersion);

	@DefaultString("Use latest 1C:Enterprise Installer for product uninstallation.")
	String cannotUninstallProduct();

	@DefaultString("Action...")
	String actionLabelAction();

	/**
	 * The action labels and the menu items further down share their default texts but are separate
	 * entries, so each can be changed on its own.
	 */
	@DefaultString("Install")
	String actionLabelInstall();

	@DefaultString("Uninstall")
	String actionLabelUninstall();

	@DefaultString("Modify")
	String actionLabelModify();

	@DefaultString("Cancel selection")
	String menuItemCancel();

	@DefaultString("Install")
	String menuItemInstall();

	@DefaultString("Uninstall")
	String menuItemUninstall();

	@DefaultString("Modify")
	String menuItemModify();

	@DefaultString("\u00a9 Sample Vendor Inc., 1996-{0}. All Rights Reserved.")
	String defaultCopyright(String currentYear);

}
