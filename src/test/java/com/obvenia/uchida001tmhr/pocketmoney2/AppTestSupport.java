package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;


import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does and drives it, for the tests. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Android creates the manifest's providers at start; Robolectric leaves it to the test. */
    static void createManifestProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                BuildConfig.APPLICATION_ID + ".androidx-startup");
        // FileProvider keeps its roots in a static cache, and each test has a files folder of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // WorkManager keeps its instance in a static, on the application of the first test run in
        // this JVM; each test gets one on its own application, as a new process does.
        Context app = RuntimeEnvironment.getApplication();
        if (WorkManagerImpl.getInstance(app).getApplicationContext() != app) {
            Configuration configuration = new Configuration.Builder().build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        }
    }

    /** The launcher intent brings up MainActivity, resumed, and its start-up work runs to its end. */
    static MainActivity startApp() {
        createManifestProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitUntil(() -> findSnackbar(activity.getWindow().getDecorView()) == null);
        return activity;
    }

    /** Runs the main looper, and waits for the app's worker threads, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Selects a drawer item as a tap on it does. */
    static Fragment openDrawerItem(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    static Snackbar.SnackbarLayout findSnackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return (Snackbar.SnackbarLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Snackbar.SnackbarLayout found = findSnackbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
