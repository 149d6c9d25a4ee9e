package com.lorviria.geti;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import standin.StandInBackend;

/**
 * Runs the app under Robolectric against the stand-in backend, started once on a free port of this
 * machine before any app starts. Its classes stay outside Robolectric's sandbox, so tests and the
 * server share them. After each test the app's answers still on their way are let in, so none
 * reaches the screens of a test that has ended while the next one runs.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandInBackend.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // App as the sandbox loaded it, beside the test.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(App.class.getName()).getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
