/*
 * Shows a full-screen prompt asking for a rating and tracks how many times the app has been
 * launched. The constructor reads the stored count, adds one, saves it, and sets the static
 * rateDue flag on selected launches. paint draws a header bar, a centred rounded box with two
 * localized lines, and two soft-key images. Taps along the bottom edge are routed to the same key
 * handling as the soft keys.
 */
package unnamed;

import app.Images;
import app.LocalizedText;
import app.MainMenu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas {

    private SettingsStore settings;
    private int openCounter = 0;
    public static boolean rateDue = false;
    private MainMenu navigator;

    public SplashCanvas(MainMenu navigator) {
        this.navigator = navigator;
        setFullScreenMode(true);
        settings = new SettingsStore(this);
        settings.readOpenCount();
        // On the first launch the store was seeded with 0, so openCounter is 1.
        openCounter = SettingsStore.openCount + 1;
        System.out.println("openCounter: " + openCounter);

        // The stored count stops at 27, so every later launch computes 28, and none of the prompt
        // launches can recur.
        if (openCounter < 28) {
            settings.writeOpenCount(openCounter);
        }
        // ask for a rating only on certain launches
        rateDue = false;
        if (openCounter == 2 || openCounter == 5 || openCounter == 10
                || openCounter == 15 || openCounter == 25) {
            rateDue = true;
        } else {
            rateDue = false;
        }
    }

    protected final void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Images.background, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        String rateItMsg1 = String.valueOf(LocalizedText.rateItMsg1);
        String rateItMsg2 = LocalizedText.rateItMsg2 + ".";

        // The box is five bold-font lines tall and vertically centred; for example, a height of
        // 320 and a font height of 20 give length 100 and y 110.
        int length = 5 * LocalizedText.boldFont.getHeight();
        int y = (getHeight() / 2) - (length / 2);
        g.setFont(LocalizedText.boldFont);
        g.setColor(0x634405);
        g.fillRect(0, 0, getWidth(), LocalizedText.boldFont.getHeight());
        g.setColor(0xffffff);
        g.drawString("Frogs vs Storks", getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
        g.setColor(0x634405);
        g.fillRoundRect(0, y, getWidth(), length, 20, 20);
        g.setColor(0x993399);
        g.drawRoundRect(0, y, getWidth(), length, 20, 20);
        g.setColor(0xffffff);
        g.setFont(LocalizedText.plainFont);
        g.drawString(rateItMsg1, getWidth() / 2, y + LocalizedText.boldFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        // The shift doubles the font height, so the second line sits two bold lines below the box
        // top and the first sits one below.
        g.drawString(rateItMsg2, getWidth() / 2, y + (LocalizedText.boldFont.getHeight() << 1), Graphics.HCENTER | Graphics.TOP);

        g.drawImage(Images.yesImage, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(Images.backButton, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected final void keyPressed(int key) {

        switch (key) {
            // Both keys clear rateDue and return to the menu; only -6 also makes a platform
            // request.
            case -7:
                rateDue = false;
                navigator.showMenu();
                break;

            case -6:
                rateDue = false;
                navigator.showMenu();
                try {
                    // Any failure of the request is ignored because the menu has already been
                    // shown.
                    navigator.splash.midlet.platformRequest("http://www.rating.example/ovi/rateit.aspx?Cid=YOUR_CID&Appid=YOUR_APP_ID");
                } catch (Exception e) {
                }
                break;
        }
    }

    protected final void pointerReleased(int x, int y) {

        // The left half of the bottom 35 pixels maps to -6, under yesImage, and the right half
        // maps to -7, under backButton; the bounds are strict, so a tap at x 0 or exactly at
        // mid-width does nothing.
        if (x > 0 && x < (getWidth() / 2)
                && y > (getHeight() - 35) && y < getHeight()) {
            keyPressed(-6);
        } else if (x > (getWidth() / 2) && x < getWidth()
                && y > (getHeight() - 35) && y < getHeight()) {
            keyPressed(-7);
        }
    }
}
