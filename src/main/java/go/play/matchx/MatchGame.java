/*
 * Configures the match game: passes the platform services and the gmMatch2D mode to
 * AbstractMainGame, supplies the splash screen, and registers screens by name for the chosen mode.
 */
package go.play.matchx;

import go.play.matchx.catalog.match2.MatchLevelScreen;
import go.play.matchx.catalog.match2.PackBarSkin;
import go.play.matchx.common.screen.TitleScreen;
import go.play.platform.PlatformServices;
import go.play.screen.SplashScreen;

public final class MatchGame extends AbstractMainGame {

    public MatchGame(PlatformServices platform)
    {
        super(platform, AbstractMainGame.Type.gmMatch2D);
    }

    @Override
    protected final SplashScreen createSplashScreen()
    {
        // The splash screen is a PackBarSkin built with the inherited deferredLoading flag.
        return new PackBarSkin(deferredLoading);
    }

    @Override
    protected final void initScreens(AbstractMainGame.Type gmType)
    {
        // gmMatch2D registers one level screen as "StateLevels"; gmMatch2S registers three game
        // screens at Easy, Normal and Master. The gmMatch2S case runs on into default, which only
        // breaks, and "StateMenu" is added for every mode.
        switch (gmType) {
            case gmMatch2D:
                screens.put("StateLevels", new MatchLevelScreen(this, AbstractMainGame.Difficult.Easy));
                break;
            case gmMatch2S:
                screens.put("StateGame", new MatchLevelScreen(this, AbstractMainGame.Difficult.Easy, false));
                screens.put("StateGame2", new MatchLevelScreen(this, AbstractMainGame.Difficult.Normal, false));
                screens.put("StateGame3", new MatchLevelScreen(this, AbstractMainGame.Difficult.Master, false));
            default:
                break;
        }
        screens.put("StateMenu", new TitleScreen(this));
    }
}
