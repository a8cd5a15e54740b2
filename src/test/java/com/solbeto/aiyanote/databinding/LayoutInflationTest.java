/*
 * Runs two checks over the app's layouts inside an AppCompatActivity built by Robolectric. The
 * first takes the layout table straight out of the generated DataBinderMapperImpl by reflection,
 * inflates each entry through DataBindingUtil, and demands that the binding class be the one named
 * after the layout and that none of its public View fields is null. The second reads every source
 * file under src/main/java and every layout file, and for each layout whose inflated ivBack is
 * visible without a click listener, requires each class referencing that layout to wire ivBack in
 * its code or binding. Both collect failures and assert once at the end.
 */
package com.solbeto.aiyanote.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.solbeto.aiyanote.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every layout the app's DataBinderMapperImpl maps inflates through DataBindingUtil into its own
 * binding class, and that binding finds every view it declares.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllViews() throws Exception {
        // setup drives the activity through create, start and resume, so the inflater comes from a
        // live AppCompat activity with its theme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : mappedLayouts().entrySet()) {
            // Mapper keys look like layout/name_0, so dropping the layout/ prefix and the
            // two-character suffix leaves the layout name; layout/dialog_menu_0 gives dialog_menu.
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), parent, false);
                // For dialog_menu the expected class is DialogMenuBindingImpl; a null binding or
                // any other class means the id was mapped to the wrong binding.
                String expected = camel(name) + "BindingImpl";
                if (binding == null || !binding.getClass().getSimpleName().equals(expected)) {
                    failures.add(name + ": bound to " + (binding == null ? null : binding.getClass()));
                    continue;
                }
                // getFields sees only public fields, where generated bindings expose their views
                // with ids; static fields are skipped so only per-instance views are checked.
                for (Field field : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(field.getType())
                            && !Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(name + ": " + field.getName() + " is null");
                    }
                }
                // Running the pending bindings evaluates the layout's binding expressions once
                // with no variables set, so an expression that throws then is caught here too.
                binding.executePendingBindings();
            } catch (RuntimeException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * A shown ivBack in a screen layout names a handler with android:onClick, or every class that
     * sets the layout (with its binding) serves ivBack in code.
     */
    @Test
    public void shownBackButtonsHaveAHandler() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Map<Path, String> sources;
        // Paths are relative to the working directory, so the test must run from the module root;
        // the try block closes the directory walk.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toMap(f -> f, f -> {
                try {
                    return new String(Files.readAllBytes(f), "UTF-8");
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }));
        }
        // ivBack counts as served when code sets a listener on it, with or without a closing cast
        // parenthesis before the dot, compares a view id against R.id.ivBack with == or !=, or has
        // a switch case for it.
        Pattern served = Pattern.compile("ivBack\\)?\\.setOnClickListener|[=!]= R\\.id\\.ivBack|case R\\.id\\.ivBack");
        List<String> failures = new ArrayList<>();
        for (String file : new java.io.File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - ".xml".length());
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            View back = LayoutInflater.from(activity).inflate(id, parent, false).findViewById(R.id.ivBack);
            // A layout without ivBack, with it hidden, or whose inflation already attached a
            // listener, as android:onClick does, needs no check in code.
            if (back == null || back.getVisibility() != View.VISIBLE || back.hasOnClickListeners()) {
                continue;
            }
            // The word boundary stops a layout name from matching a reference to a longer layout
            // name that begins with it.
            Pattern uses = Pattern.compile("R\\.layout\\." + name + "\\b");
            // The generated binding source for this layout is appended to each referencing file
            // before matching, so a listener set in the binding counts; when that file does not
            // exist the empty default adds nothing.
            String binding = sources.getOrDefault(Paths.get("src/main/java/com/solbeto/aiyanote/databinding",
                    camel(name) + "BindingImpl.java"), "");
            for (Map.Entry<Path, String> source : sources.entrySet()) {
                // Generated binding sources and the mapper are skipped as referencers, since they
                // name every layout; any other file that uses the layout without a served pattern
                // is reported by file name.
                if (!source.getKey().toString().matches(".*(databinding|DataBinderMapperImpl).*") && uses.matcher(source.getValue()).find()
                        && !served.matcher(source.getValue() + binding).find()) {
                    failures.add(name + ": " + source.getKey().getFileName());
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The mapper's own table from view tag ("layout/name_0") to layout resource id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mappedLayouts() throws Exception {
        // sKeys is read as a static field of the mapper's nested lookup class, hence setAccessible
        // and get(null); copying into a TreeMap orders entries by key, so failures come out in a
        // stable alphabetical order.
        Class<?> lookup = Class.forName("com.solbeto.aiyanote.DataBinderMapperImpl$InnerLayoutIdLookup");
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        return new TreeMap<>((Map<String, Integer>) keys.get(null));
    }

    /**
     * Turns snake_case into the generated class prefix: dialog_menu becomes DialogMenu; empty
     * parts from doubled or edge underscores are skipped, so a__b gives AB.
     */
    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }
}
