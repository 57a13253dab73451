/*
 * Holds the game's fonts and its translated interface strings in static fields. The fonts are set
 * when the class loads. The strings stay null, or empty for the two rate-it messages, until an
 * instance is constructed. The constructor fetches each string from GameLoader.text by a
 * "section.key" name and fills the arrays in menu order. StartupRunnable constructs it right after
 * creating a GameLoader.
 */
package app;

import javax.microedition.lcdui.Font;
import unnamed.GameLoader;

public final class LocalizedText
{
	// here we load labels for each screen

	// fonts used in game
	public static final Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * All five fonts are monospace. The two plain fonts, and the first two bold fonts, request
	 * identical attributes; only largeBoldFont asks for the large size.
	 */
	public static final Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	public static final Font plainFontSecond = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public static final Font boldFontSecond = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	public static final Font largeBoldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	static
	{
		// The result of this lookup is discarded, so the block sets no field.
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	// alert
	public static String rateItMsg1 = "";
	public static String rateItMsg2 = "";

	// Language Menu
	public static String languageNames[];

	// Main Menu
	public static String mainMenuItems[];

	// Option Menu
	public static String optionMenuItems[];

	// Heading Menu
	private static String headingMenuItems[];

	/**
	 * These labels are written only by the constructor and are null before it runs.
	 */
	public static String gameLevelLabel;
	public static String gameMovesLabel;
	public static String levelCompleteText;
	public static String gameCompleteText;
	public static String levelFailedText;
	public static String playAgainText;

	/**
	 * helpText wraps the Help entry in runs of " > " and a "!". The padding always keeps it longer
	 * than the one-character cutoff in HelpCanvas.setHelpText.
	 */
	public static String helpText;

	public LocalizedText()
	{
		// The empty defaults above last only until this point, when they are replaced by whatever
		// GameLoader.text returns.
		rateItMsg1 = GameLoader.text("Alert.rateItMsg1");
		rateItMsg2 = GameLoader.text("Alert.rateItMsg2");

		System.out.println("Langage  111");
		// Slots 0 to 5 hold English, French, German, Portuguese, Russian and Spanish, in that
		// order.
		languageNames = new String[6];
		languageNames[0] = GameLoader.text("Language.English");
		languageNames[1] = GameLoader.text("Language.French");
		languageNames[2] = GameLoader.text("Language.German");
		languageNames[3] = GameLoader.text("Language.Portuguese");
		languageNames[4] = GameLoader.text("Language.Russian");
		languageNames[5] = GameLoader.text("Language.Spanish");

		System.out.println("Langage  222");

		// Main Menu
		mainMenuItems = new String[4];
		// The slot order is Play, More_Apps, Option, Exit.
		mainMenuItems[0] = GameLoader.text("Main Menu.Play");
		mainMenuItems[1] = GameLoader.text("Main Menu.More_Apps");
		mainMenuItems[2] = GameLoader.text("Main Menu.Option");
		mainMenuItems[3] = GameLoader.text("Main Menu.Exit");
		System.out.println("Langage  222");
		// Option Menu
		optionMenuItems = new String[3];
		optionMenuItems[0] = GameLoader.text("Option Menu.Language");
		optionMenuItems[1] = GameLoader.text("Option Menu.About");
		optionMenuItems[2] = GameLoader.text("Option Menu.Help");

		// Game Menu
		gameLevelLabel = GameLoader.text("Game Menu.Level");
		gameMovesLabel = GameLoader.text("Game Menu.Moves");

		// when game paused
		GameLoader.text("Game Msg.Paused");

		levelFailedText = GameLoader.text("Game Msg.LevelFailed");
		playAgainText = GameLoader.text("Game Msg.PlayAgain");
		levelCompleteText = GameLoader.text("Game Msg.LevelCmpltString");
		gameCompleteText = GameLoader.text("Game Msg.GameCmpltString");

		// The slot order is local, today, month and year scores.
		headingMenuItems = new String[4];
		headingMenuItems[0] = GameLoader.text("Heading Menu.Local_Scores");
		headingMenuItems[1] = GameLoader.text("Heading Menu.Today_Top_Scores");
		headingMenuItems[2] = GameLoader.text("Heading Menu.Month_Top_Scores");
		headingMenuItems[3] = GameLoader.text("Heading Menu.Year_Top_Scores");
		GameLoader.text("Heading Menu.Name");
		GameLoader.text("Heading Menu.Country");
		GameLoader.text("Heading Menu.Score");

		// load help text
		helpText = new StringBuffer(" >      >     ").append(GameLoader.text("Help")).append("!")
				.append(" >     ").append(" >     ").append(" >     ").toString();
	}

}
