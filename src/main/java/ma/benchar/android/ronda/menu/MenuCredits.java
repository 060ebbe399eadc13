/*
 * Reuses MenuHelp's sound handling and GoBack wiring, and overrides only getLayout to show the
 * credits.
 */
package ma.benchar.android.ronda.menu;

import ma.benchar.android.ronda.R;

/**
 * The credits, with the same button back to the menu as the rules screen.
 */
public class MenuCredits extends MenuHelp {

    @Override
    protected int getLayout() {
        return R.layout.credits;
    }
}
