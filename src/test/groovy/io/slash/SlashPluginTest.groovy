/*
 * Runs one Gradle build before any test and keeps its standard output in a static field. Each test
 * then picks one module's lines through added and compares them with lists built from the
 * SlashDetails constants. The lists are compared with ==, so a change in the order the plugin adds
 * dependencies fails these tests.
 */
package io.slash

import org.junit.BeforeClass
import org.junit.Test

import static io.slash.SlashDetails.*

/**
 * Runs the example build once with Debian's Gradle 4.4.1, with an init script that resolves a
 * second time, and reads what it prints.
 */
class SlashPluginTest {
    // Set once by runExample and only read afterwards, so every test shares one build run.
    static String output

    @BeforeClass
    static void runExample() {
        def out = new StringBuilder(), err = new StringBuilder()
        // Gradle reads the -I and cache paths from the example folder, so they are given whole.
        def gradle = ['gradle', '-q', '--offline', '--no-daemon', '--project-cache-dir', new File('target/gradle').absolutePath,
                      '-p', 'example', '-I', new File('src/test/resources/second-resolution.gradle').absolutePath,
                      'slashDependencies'].execute()
        // Drains stdout and stderr together, so a full pipe cannot stall the child process before
        // it exits.
        gradle.waitForProcessOutput(out, err)
        assert gradle.exitValue() == 0: err
        output = out.toString()
    }

    static List<String> added(String module) {
        // Keeps the text after the prefix: for 'app -> io.slash:slash-core:1.0.0', 3 + 4 = 7 cuts
        // off 'app -> '.
        output.readLines().findAll { it.startsWith("$module -> ") }*.substring(module.length() + 4)
    }

    @Test
    void applyPrintsTheStartLine() {
        assert output.readLines().count('...... Vortex plugin Started .......') == 1
    }

    @Test
    void androidApplicationGetsTheUiSet() {
        assert added('app') == [SLASH_CORE, SLASH_UI, "$SLASH_DATA excludes io.slash", SLASH_VIEWMODEL, SLASH_EXTRAS,
                                SLASH_ROUTER, SLASH_PREFS, SLASH_PERMISSIONS, LIVEDATA, LIFECYCLE, RXANDROID,
                                VIEWMODEL, RXJAVA]
    }

    @Test
    void dataLibraryGetsTheDataSet() {
        assert added('data') == [SLASH_CORE, SLASH_DATA, LIVEDATA, RXJAVA, RXANDROID]
    }

    @Test
    void logicLibraryGetsTheLogicSet() {
        assert added('logic') == [SLASH_CORE, SLASH_DATA, SLASH_VIEWMODEL, VIEWMODEL, LIVEDATA, LIFECYCLE, RXJAVA]
    }

    @Test
    void domainLibraryGetsTheDomainSet() {
        assert added('domain') == [SLASH_CORE, RXJAVA]
    }

    @Test
    void javaModuleGetsCoreAndRxJava() {
        assert added('javalib') == [SLASH_CORE, RXJAVA]
    }

    @Test
    void libraryWithoutAWordGetsNothing() {
        assert added('widgets').isEmpty()
    }

    @Test
    void nameWithDataAndLogicGetsTheDataSet() {
        // A name with both words expects only the data set, not logic's and not both.
        assert added('datalogic') == [SLASH_CORE, SLASH_DATA, LIVEDATA, RXJAVA, RXANDROID]
    }

    @Test
    void secondResolutionAddsNothing() {
        assert !output.contains('re-added in')
    }
}
