/*
 * Device stand-in: the EGL of a phone. It comes before android-all on the test classpath; its
 * getEGL() answers libGDX's configuration checks as a GL ES 2 device would, with one config of
 * 8-bit channels.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglChooseConfig":
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        ((int[]) args[3])[0] = 8;
                        return true;
                    default:
                        Class<?> type = method.getReturnType();
                        return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
                }
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();
}
