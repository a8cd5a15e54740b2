/*
 * Replaces the application in tests and, before the app's own onCreate, resets the static state of
 * the app's data packages by reflection. clearStatics finds the compiled classes directory from
 * the location of BaseApplication.class. clear then walks each listed package directory and nulls
 * every static, non-final field that holds a greenDAO DAO or an instance of its own class.
 */
package com.solbeto.aiyanote;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;

/**
 * Robolectric starts this in place of BaseApplication (its name is "Test" + the app's). The app's
 * database helpers and singletons keep their DAOs and instances in static fields, which outlive one
 * test's application in Robolectric's shared sandbox; they are cleared first, as a new process
 * would have them, so that each test works on its own databases.
 */
public class TestBaseApplication extends BaseApplication {
    /**
     * Package names relative to com.solbeto.aiyanote; their subpackages are walked too.
     */
    private static final String[] PACKAGES = {"database", "greendao", "helper", "untils", "sync", "http"};

    @Override
    public void onCreate() {
        // Clearing runs first, so that whatever super.onCreate sets up is not wiped afterwards.
        clearStatics();
        super.onCreate();
    }

    private static void clearStatics() {
        try {
            // Four getParentFile calls climb from .../com/solbeto/aiyanote/BaseApplication.class
            // past aiyanote, solbeto and com to the directory that holds com.
            File root = new File(TestBaseApplication.class.getClassLoader()
                    .getResource("com/solbeto/aiyanote/BaseApplication.class").toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
            for (String pkg : PACKAGES) {
                clear(new File(root, "com/solbeto/aiyanote/" + pkg), "com.solbeto.aiyanote." + pkg);
            }
        } catch (URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(File dir, String pkg) throws ReflectiveOperationException {
        // listFiles returns null for a directory that does not exist, so a package absent from the
        // build is skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clear(f, pkg + "." + f.getName());
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                // Passing false loads the class without running its static initializer.
                Class<?> c = Class.forName(pkg + "." + f.getName().replace(".class", ""), false, TestBaseApplication.class.getClassLoader());
                for (Field field : c.getDeclaredFields()) {
                    int m = field.getModifiers();
                    boolean dao = org.greenrobot.greendao.AbstractDao.class.isAssignableFrom(field.getType());
                    // Final fields are left alone; field.getType() == c picks fields that hold an
                    // instance of the declaring class itself, such as a singleton's instance.
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (dao || field.getType() == c)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }
}
