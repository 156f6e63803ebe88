package io.slash

import org.gradle.api.Project

/**
 * The add methods that SlashPlugin.apply chooses between; each one adds a preset dependency set
 * to the project's implementation configuration.
 */
interface PluginImplementor {
    void addUiConfiguration(Project project)

    void addDataConfiguration(Project project)

    void addLogicConfiguration(Project project)

    void addDomainConfiguration(Project project)

    void addNormalPluginConfiguration(Project project)
}
