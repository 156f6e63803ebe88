/*
 * Only string constants, read by SlashPluginTest through a static import as its expected lines, so
 * a coordinate changed here changes what the tests demand of the build's output.
 */
package io.slash

/**
 * The group:name:version coordinates that SlashPlugin adds: the project's own io.slash modules,
 * then Android Architecture Components and RxJava 2.
 */
class SlashDetails {
    /**
     * Each value holds group, name and version in one string, the form Gradle takes as a
     * dependency notation.
     */
    static final String SLASH_CORE = "io.slash:slash-core:1.0.0"
    static final String SLASH_UI = "io.slash:slash-ui:1.0.0"
    static final String SLASH_DATA = "io.slash:slash-data:1.0.0"
    static final String SLASH_VIEWMODEL = "io.slash:slash-viewmodel:1.0.0"
    static final String SLASH_EXTRAS = "io.slash:slash-extras:1.0.0"
    static final String SLASH_ROUTER = "io.slash:slash-router:1.0.0"
    static final String SLASH_PREFS = "io.slash:slash-prefs:1.0.0"
    static final String SLASH_PERMISSIONS = "io.slash:slash-permissions:1.0.0"

    /**
     * All three lifecycle artifacts carry the same version.
     */
    static final String LIVEDATA = "android.arch.lifecycle:livedata:1.1.0"
    static final String LIFECYCLE = "android.arch.lifecycle:runtime:1.1.0"
    static final String VIEWMODEL = "android.arch.lifecycle:viewmodel:1.1.0"
    static final String RXANDROID = "io.reactivex.rxjava2:rxandroid:2.0.1"
    static final String RXJAVA = "io.reactivex.rxjava2:rxjava:2.1.8"
}
