/*
 * Base for a splash screen that owns an AssetManager and a logo region, queues the image atlas on
 * load, and exposes the atlas once loading ends. With deferred false, load blocks until everything
 * queued is ready; otherwise the caller polls isLoaded and then calls finishAtlasLoad.
 */
package go.play.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class  SplashScreen {
    protected boolean deferred;
    protected AssetManager assetManager;
    private Texture logoTexture;
    private TextureRegion logoRegion;
    protected TextureAtlas atlas;

    public SplashScreen(boolean deferred) {
        this.deferred = deferred;
        assetManager = new AssetManager();
        logoTexture = new Texture(Gdx.files.internal("logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The logo is the top-left 512x128 pixels of logo.png.
        logoRegion = new TextureRegion(logoTexture, 0, 0, 512, 128);
    }
    public final void load()
    {
        assetManager.load("gfx/images.atlas", TextureAtlas.class);
        // Subclasses queue extra assets in onLoad, so a non-deferred load finishes those too.
        onLoad();
        if(!deferred)
            finishAtlasLoad();
    }
    protected void onLoad(){};
    public final TextureRegion getLogoRegion()
    {
        return logoRegion;
    }
    public final AssetManager getAssetManager()
    {
        return assetManager;
    }
    public final boolean isLoaded()
    {
        // update() advances loading and returns true only once every queued asset is loaded.
        return assetManager.update();
    }
    public void finishAtlasLoad()
    {
        // Blocks for anything still queued, so atlas is set when this returns.
        if(!assetManager.update())
        {
            assetManager.finishLoading();
        }
        atlas = assetManager.get("gfx/images.atlas", TextureAtlas.class);
    }
}
