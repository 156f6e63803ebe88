/*
 * Stand-in for the Android Gradle plugin, which cannot be had here. Registered under the ids
 * com.android.application and com.android.library, one class each so that plugins.hasPlugin tells
 * them apart, it only creates the implementation configuration that SlashPlugin reads. Not
 * shipped in the plugin jar.
 */
package com.android.stub

import org.gradle.api.Plugin
import org.gradle.api.Project

abstract class AndroidStandIn implements Plugin<Project> {
    @Override
    void apply(Project project) {
        project.configurations.maybeCreate("implementation")
    }
}

class ApplicationStandIn extends AndroidStandIn {
}

class LibraryStandIn extends AndroidStandIn {
}
