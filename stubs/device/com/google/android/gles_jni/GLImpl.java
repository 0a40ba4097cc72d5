/*
 * Device stand-in: replaces android-all's GLImpl, whose class initialiser calls a native library
 * that a JVM does not have. EGL10's constants build one; nothing draws through it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Empty, unlike Android's GLImpl, which implements the GL calls natively.
 */
public class GLImpl implements GL {
}
