/*
 * Adds a preset list of library coordinates to a project's implementation configuration. It picks
 * the list from the Android or Java plugin that is applied and, for Android libraries, from words
 * in the project name. apply chooses one add method for each project, and each add method keeps that
 * project's implementation dependency set and registers a Gradle resolution listener. That
 * listener fills the set just before the first dependency resolution in the build, then
 * unregisters itself, so the coordinates are added once, at resolution time rather than when the
 * plugin is applied.
 */
package io.slash

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.artifacts.DependencyResolutionListener
import org.gradle.api.artifacts.ResolvableDependencies

class SlashPlugin implements Plugin<Project>,PluginImplementor {
    /**
     * Holds the implementation DependencySet stored most recently by an add method. Listeners read
     * the add method's local of the same name instead, so each adds to its own project's set.
     */
    def compileDeps
    /**
     * Plugin ids compared through plugins.hasPlugin to choose which dependency set a project
     * receives.
     */
    private String JAVA_PLUGIN="java"
    private String ANDROID_LIBRARY_PLUGIN="com.android.library"
    private String ANDROID_APP_PLUGIN="com.android.application"
    private String JAVA_LIBRARY_PLUGIN="java-library"

    @Override
    void apply(Project target) {
        println('...... Vortex plugin Started .......')

        // The closure runs once per project in the build, and every test inside it reads that
        // project, so the root and each subproject get their own set.
        target.allprojects { project ->

            // The application plugin is tested first, so a project with both the application and
            // library plugins gets the UI set.
            if (project.plugins.hasPlugin(ANDROID_APP_PLUGIN)) {
                addUiConfiguration(project)
            }
            else if (project.plugins.hasPlugin(ANDROID_LIBRARY_PLUGIN)) {
                // The name tests run in order, so a name containing both data and logic gets only
                // the data set. A library whose name contains none of the three words gets
                // nothing.
                if (project.name.contains("data")){
                    addDataConfiguration(project)
                }else if (project.name.contains("logic")){
                    addLogicConfiguration(project)
                }else if (project.name.contains("domain")){
                    addDomainConfiguration(project)
                }
            }else if (project.plugins.hasPlugin(JAVA_PLUGIN) || project.plugins.hasPlugin(ANDROID_LIBRARY_PLUGIN) ||project.plugins.hasPlugin(JAVA_LIBRARY_PLUGIN) ){
                addNormalPluginConfiguration(project)
            }

        }

    }

    @Override
    void addUiConfiguration(Project project) {

        // getByName throws if the project has no implementation configuration.
        if (project.plugins.hasPlugin(ANDROID_APP_PLUGIN)) {
            //apply default UI dependencies
             def compileDeps = this.compileDeps = project.getConfigurations().getByName("implementation").getDependencies()
             // The listener is registered on the whole build, so it fires on the first resolution
             // of any configuration in any project.
             project.getGradle().addListener(new DependencyResolutionListener() {
                @Override
                void beforeResolve(ResolvableDependencies resolvableDependencies) {
                    // Each dependency is created from a coordinate string in SlashDetails and
                    // added before resolution, so it becomes part of the first resolved graph.
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_CORE))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_UI))
                    // Drops the io.slash-group transitive dependencies of the data module only,
                    // while the other io.slash modules are added directly.
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_DATA){
                       exclude group: 'io.slash'
                     })
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_VIEWMODEL))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_EXTRAS))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_ROUTER))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_PREFS))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_PERMISSIONS))
                    compileDeps.add(project.getDependencies().create(SlashDetails.LIVEDATA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.LIFECYCLE))
                    compileDeps.add(project.getDependencies().create(SlashDetails.RXANDROID))
                    compileDeps.add(project.getDependencies().create(SlashDetails.VIEWMODEL))
                    compileDeps.add(project.getDependencies().create(SlashDetails.RXJAVA))

                    // Unregisters after the first call so later resolutions do not add the same
                    // coordinates again. Inside the anonymous class, this refers to the listener,
                    // not the plugin.
                    project.getGradle().removeListener(this)

                }

                // Nothing is needed after resolution, but the listener interface requires this
                // method.
                @Override
                void afterResolve(ResolvableDependencies resolvableDependencies) {

                }
            })

        }

    }

    @Override
    void addDataConfiguration(Project project) {
        // Only Android libraries get the data set of core, data, LiveData and Rx modules.
        if (project.plugins.hasPlugin(ANDROID_LIBRARY_PLUGIN)) {
            //apply default data dependencies
              def compileDeps = this.compileDeps = project.getConfigurations().getByName("implementation").getDependencies()
              project.getGradle().addListener(new DependencyResolutionListener() {
                @Override
                void beforeResolve(ResolvableDependencies resolvableDependencies) {
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_CORE))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_DATA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.LIVEDATA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.RXJAVA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.RXANDROID))

                    // Same one-shot removal as in the UI listener, so the five coordinates are
                    // added only once.
                    project.getGradle().removeListener(this)

                }

                @Override
                void afterResolve(ResolvableDependencies resolvableDependencies) {

                }
            })

        }

    }

    @Override
    void addLogicConfiguration(Project project) {
        //Check if the project is a library
        if (project.plugins.hasPlugin(ANDROID_LIBRARY_PLUGIN)) {
            //apply default logic dependencies
            def compileDeps = this.compileDeps = project.getConfigurations().getByName("implementation").getDependencies()
            // The logic set adds the viewmodel, lifecycle and LiveData modules on top of core and
            // data.
            project.getGradle().addListener(new DependencyResolutionListener() {
                @Override
                void beforeResolve(ResolvableDependencies resolvableDependencies) {
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_CORE))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_DATA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_VIEWMODEL))
                    compileDeps.add(project.getDependencies().create(SlashDetails.VIEWMODEL))
                    compileDeps.add(project.getDependencies().create(SlashDetails.LIVEDATA))
                    compileDeps.add(project.getDependencies().create(SlashDetails.LIFECYCLE))
                    compileDeps.add(project.getDependencies().create(SlashDetails.RXJAVA))

                    project.getGradle().removeListener(this)

                }

                @Override
                void afterResolve(ResolvableDependencies resolvableDependencies) {

                }
            })

        }

    }

    @Override
    void addDomainConfiguration(Project project) {
        //Check if the project is a library
        if (project.plugins.hasPlugin(JAVA_PLUGIN) || project.plugins.hasPlugin(ANDROID_LIBRARY_PLUGIN)) {
            //apply default domain dependencies
          def compileDeps = this.compileDeps = project.getConfigurations().getByName("implementation").getDependencies()
          // The domain set is limited to core and RxJava.
          project.getGradle().addListener(new DependencyResolutionListener() {
              @Override
              void beforeResolve(ResolvableDependencies resolvableDependencies) {
                  compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_CORE))
                  compileDeps.add(project.getDependencies().create(SlashDetails.RXJAVA))

                  // Removes this listener after its first call so the two coordinates are added
                  // only once.
                  project.getGradle().removeListener(this)

              }

              @Override
              void afterResolve(ResolvableDependencies resolvableDependencies) {

              }
          })

        }

    }


    @Override
    void addNormalPluginConfiguration(Project project) {

      // No plugin check is made here, because the branch in apply already limits the call to java
      // or java-library projects. Like the domain set, it adds only core and RxJava.
      def compileDeps = this.compileDeps = project.getConfigurations().getByName("implementation").getDependencies()
      project.getGradle().addListener(new DependencyResolutionListener() {
          @Override
          void beforeResolve(ResolvableDependencies resolvableDependencies) {
              compileDeps.add(project.getDependencies().create(SlashDetails.SLASH_CORE))
              compileDeps.add(project.getDependencies().create(SlashDetails.RXJAVA))
              // Removing the listener here also keeps the set from growing on later resolutions.
              project.getGradle().removeListener(this)
          }

          @Override
          void afterResolve(ResolvableDependencies resolvableDependencies) {

          }
      })

    }
}
