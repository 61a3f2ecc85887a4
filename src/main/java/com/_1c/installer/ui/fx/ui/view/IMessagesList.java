/*
 * Declares each user-facing text of the installer screens as a method whose @DefaultString
 * annotation holds the English text, reached through the shared Messages instance. The texts cover
 * the main menu, navigation buttons, install and uninstall confirmations, signature certificate
 * details, failure report export, and the user and deployment management screens. Methods with
 * parameters carry a matching {0} slot in their text.
 */
package com._1c.installer.ui.fx.ui.view;

import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
public interface IMessagesList
{
	/**
	 * Interface fields are implicitly public static final, so Messages is created once when the
	 * interface is initialised and shared by every caller; texts are read as Messages.backButton()
	 * and so on.
	 */
	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

	@DefaultString("Open main menu")
	String mainMenuTip();

	@DefaultString("About")
	String mainMenuAbout();

	@DefaultString("Help")
	String mainMenuHelp();

	@DefaultString("Failure reports")
	String mainMenuReports();

	@DefaultString("Exit")
	String mainMenuExit();

	@DefaultString("About program")
	String aboutTitle();

	@DefaultString("Help")
	String helpTitle();

	/**
	 * A leading underscore, as here and in the other button texts, marks the mnemonic letter when
	 * the string is set on a JavaFX labeled control with mnemonic parsing on, so B becomes the
	 * keyboard shortcut for Back; tooltips and plain labels carry none.
	 */
	@DefaultString("_Back")
	String backButton();

	@DefaultString("Back to the previous screen")
	String backButtonTip();

	@DefaultString("Installation home:")
	String installationDirectory();

	@DefaultString("Required space:")
	String requiredSpace();

	@DefaultString("Available space:")
	String availableSpace();

	@DefaultString("_Browse")
	String browseButton();
	
	@DefaultString("_Create report")
	String exportButton();

	@DefaultString("_Install")
	String installButton();

	@DefaultString("_Uninstall")
	String uninstallButton();

	@DefaultString("_Apply")
	String applyButton();

	@DefaultString("Select components")
	String selectComponentsTip();

	@DefaultString("Manage user")
	String manageUserTip();

	@DefaultString("_Cancel")
	String cancelButton();

	@DefaultString("Reset selection to default")
	String resetComponentsToDefaultsTip();

	@DefaultString("Reset selection to installed")
	String resetComponentsToInstalledTip();

	/**
	 * Same display text as resetUserManagementHyperlinkText and
	 * resetDeploymentSettingsHyperlinkText, yet each is a separate key, so translations can differ
	 * per screen.
	 */
	@DefaultString("Default")
	String resetHyperlinkText();

	@DefaultString("Installed")
	String resetToInstalledHyperlinkText();

	@DefaultString("Select all")
	String selectAllTip();

	@DefaultString("All")
	String selectAllHyperlinkText();

	@DefaultString("Components choice")
	String componentsChoiceTitle();

	@DefaultString("Description")
	String descriptionTitle();

	@DefaultString("Waiting...")
	String startingOperation();

	@DefaultString("Cannot start installation")
	String preconditionsFailedTitle();

	/**
	 * Shares its text with signatureWarningTitle; changing one leaves the other untouched.
	 */
	@DefaultString("Please confirm installation")
	String hwPreconditionsFailedTitle();

	@DefaultString("Please confirm 1C:Enterprise Installer will stop running services for uninstalling components")
	String servicesPreconditionsFailedTitle();

	@DefaultString("_Retry")
	String retryButton();

	@DefaultString("Return to software selection screen")
	String returnToProductsListTip();

	@DefaultString("Retry installation with same parameters")
	String retryInstallationTip();

	@DefaultString("Confirm installation ignoring hardware requirements warning")
	String hwConfirmInstallationTip();

    @DefaultString("Confirm 1C:Enterprise Installer will stop running services for uninstalling components")
	String tryStopServicesTip();

	@DefaultString("_Done")
	String finishButton();

	@DefaultString("Close 1C:Enterprise Installer.")
	String finishInstallationTip();

	@DefaultString("Are you sure you want to cancel installation?")
	String cancelInstallationHeader();

	/**
	 * The two literals are joined at compile time; the embedded newline puts the second sentence
	 * on its own line.
	 */
	@DefaultString("Newly installed software will be uninstalled. Uninstalled software cannot be restored.\n"
			+ "Cancellation will not occur if installation completes before your decision.")
	String cancelInstallationText();

	@DefaultString("Cancel installation")
	String cancelInstallationTitle();

	@DefaultString("Yes")
	String yes();

	@DefaultString("No")
	String no();

	@DefaultString("Installation interruption")
	String installationCancellationTitle();

	@DefaultString("Error")
	String errorTitle();

	@DefaultString("_Exit")
	String exitButton();

	@DefaultString("Installation confirmation")
	String alertInstallationConfirmation();

	/**
	 * The {0} slot corresponds to productsCount, the number of products whose signatures could not
	 * be validated; alertPleaseConfirmForSingleProduct covers a count of one.
	 */
	@DefaultString("Products signature for {0} products cannot be validated. Please, confirm installation in case you"
			+ " are sure the distro is safe.")
	String alertPleaseConfirmForManyProducts(int productsCount);

	@DefaultString("Product signature cannot be validated. Please, confirm installation in case you are sure the "
			+ "distro is safe.")
	String alertPleaseConfirmForSingleProduct();

	/**
	 * {0} takes productsListToString, a ready-made text listing the products; the newline after
	 * the colon puts that list below the heading.
	 */
	@DefaultString("Products list to be confirmed:\n{0}")
	String alertProductsList(String productsListToString);
	
	@DefaultString("Install.")
	String alertButtonAllProductsSafe();
	
	@DefaultString("DO NOT install.")
	String alertButtonAllProductsUnsafe();

	@DefaultString("Please confirm installation")
	String signatureWarningTitle();

	@DefaultString("There are signature check warnings")
	String signatureWarningDescription();

	@DefaultString("_Confirm")
	String confirmButton();

	@DefaultString("Confirm installation ignoring signature check warnings.")
	String confirmInstallationTip();

	@DefaultString("File:")
	String fileLabel();

	@DefaultString("Certificate chain:")
	String certificateChainLabel();

	@DefaultString("Details")
	String detailsHyperlink();

    @DefaultString("Manage local user")
    String manageLocalUserTitle();

    @DefaultString("Manage deployment")
    String manageDeploymentTitle();

    @DefaultString("Reset user properties to default")
    String resetUserManagementToDefaultsTip();

    @DefaultString("Disable service creation")
    String componentDisableServiceCreationLabelTitle();

    @DefaultString("Host")
    String componentHostLabelTitle();

    @DefaultString("Port")
    String componentPortLabelTitle();

    @DefaultString("Username")
    String userNameLabelTitle();

    @DefaultString("Password")
    String passwordLabelTitle();

    @DefaultString("Confirm password")
    String confirmPasswordLabelTitle();

    @DefaultString("Description")
    String descriptionLabelTitle();

    @DefaultString("Primary group")
    String primaryGroupLabelTitle();

    /**
     * The label text ends with a space, unlike additionalGroupsTooltip, which spells out that
     * groups are comma separated.
     */
    @DefaultString("Additional groups ")
    String additionalGroupsLabelTitle();

    @DefaultString("Additional groups (comma separated)")
    String additionalGroupsTooltip();

    @DefaultString("Default")
    String resetUserManagementHyperlinkText();

    /**
     * Link text for resetting deployment settings; the longer sentence in
     * resetDeploymentSettingsHyperlinkTextTip is its tooltip counterpart.
     */
    @DefaultString("Default")
    String resetDeploymentSettingsHyperlinkText();

    @DefaultString("Reset deployment settings to default")
    String resetDeploymentSettingsHyperlinkTextTip();

	@DefaultString("Digital signature details")
	String productSignatureTitle();

	/**
	 * The cert-prefixed labels from here to certValidLabel each name one certificate attribute,
	 * and each ends with a colon so a value can follow it.
	 */
	@DefaultString("Version:")
	String certVersionLabel();

	@DefaultString("Serial number:")
	String certSerialNumberLabel();

	@DefaultString("Signature algorithm:")
	String certSignatureAlgorithmLabel();

	@DefaultString("Issuer:")
	String certIssuerLabel();

	@DefaultString("Subject:")
	String certSubjectLabel();

	@DefaultString("Valid:")
	String certValidLabel();

	/**
	 * Together with exitImpossibleTitle and exitImpossibleHeader this forms a title, header and
	 * body for refusing an exit until work completes.
	 */
	@DefaultString("Exit is impossible right now, please wait until the completion.")
	String exitImpossibleText();

	@DefaultString("Exit is impossible")
	String exitImpossibleTitle();

	@DefaultString("You have requested the exit")
	String exitImpossibleHeader();

	@DefaultString("OK")
	String ok();

	@DefaultString("Starts with failures")
	String pastFailures();

	@DefaultString("Starts with registered failures not found.")
	String noPastFailures();

	@DefaultString("Create report without memory dumps")
	String excludeMemoryDumps();

	/**
	 * Explains why excludeMemoryDumps is offered: dumps may hold text typed in the interface.
	 */
	@DefaultString("Memory dumps may contain information typed inside the user interface.")
	String memoryDumpsComment();

	@DefaultString("Failures report creation")
	String pastFailuresExport();

	@DefaultString("Hide")
	String hideLink();

	@DefaultString("Create report")
	String exportLink();

	@DefaultString("Next")
	String next();

	@DefaultString("Start date")
	String failureDate();

	@DefaultString("Failure type")
	String failureType();
	
	/**
	 * Label and tooltip pair: reportExportDirTooltip describes the directory named by this label.
	 */
	@DefaultString("Export directory:")
	String reportExportDir();
	
	@DefaultString("Directory in which new report will be created.")
	String reportExportDirTooltip();

	@DefaultString("Choose desired product action.")
	String actionStateTooltip();

	@DefaultString("Change host and port settings")
	String enableComponentPortAndHostLabelTitle();

	/**
	 * Its name matches the enableComponentPortAndHostLabelNote label in the deployment view, whose
	 * visibility setEnableComponentPortAndHostLabelNoteVisible toggles.
	 */
	@DefaultString("Custom port and hosts unavailable, because instance already exists.")
	String enableComponentPortAndHostLabelNoteTitle();
}
