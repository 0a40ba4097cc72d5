/*
 * Device stand-in: the GL ES 2 driver. Robolectric's ShadowGLES20 answers most calls; this adds
 * the three libGDX needs: shaders compile, programs link, and the extension list is empty.
 */
package go.play.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Every query writes 1 here, while real GL answers per pname and shader.
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        if (pname == GLES20.GL_LINK_STATUS) {
            params.put(params.position(), 1);
        }
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
