/*
 * Lists the generated binding sources, loads each class by name and calls its static inflate
 * reflectively. It then checks that a root view comes back and that the number of bindings matches
 * the expected count.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;

// Every layout inflates through its binding class, so a view that a binding needs and the layout lacks fails.
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The app theme is applied so that theme attributes in the layouts resolve during
        // inflation.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory the tests run in.
        File dir = new File("src/main/java/com/obvenia/uchida001tmhr/pocketmoney2/databinding");
        int count = 0;
        for (String name : Objects.requireNonNull(dir.list())) {
            Class<?> binding = Class.forName(getClass().getPackage().getName() + ".databinding." + name.replace(".java", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // The parent is passed with attachToParent false, so the FrameLayout only supplies
            // layout parameters.
            ViewBinding result = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity), false);
            View root = result.getRoot();
            assertNotNull(name, root);
            count++;
        }
        // The count fixes the number of binding classes, so adding or removing a layout requires
        // changing it.
        org.junit.Assert.assertEquals(49, count);
    }
}
