/*
 * Launches the app's launcher activity inside Robolectric and reports what a person would see. A
 * static initializer starts the replacement server and publishes its URL as a system property
 * before any test method runs. launch() then resolves and builds the launcher activity and replays
 * the clicks named in the clicks property, following any activity a click starts. It prints the
 * view tree of a showing dialog or of the current activity, and only under native graphics draws
 * that tree into a PNG. find() locates click targets, settle() lets server replies land between
 * clicks, and dump() prints the tree depth first.
 */
package com.solbeto.aiyanote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app the way a launcher does and shows what a person would see: the app server's
 * replacement (stubs/) starts on this machine and the app is pointed at it, the activity behind
 * the MAIN/LAUNCHER intent filter is resolved through PackageManager, started, optionally clicked
 * (-Dclicks=btnAdd,btnAdd: a shown view of the newest window holding one, by id or else by its
 * shown text, e.g. a bottom-bar tab; an activity that a click starts is started and followed),
 * then its view tree and the last toast are printed. With Robolectric's native
 * graphics (-Drobolectric.graphicsMode=NATIVE, needs the native runtime for this OS/arch) a
 * screenshot is also written to target/launch/screen.png. Not a test (surefire's default
 * includes skip this name); run it with
 *   mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dclicks=btnAdd,btnAdd] [-Drobolectric.graphicsMode=NATIVE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  static {
    // Set in a static block so the property is in place before the first test method builds an
    // activity.
    System.setProperty("aiyanote.server.url", com.solbeto.aiyanote.stubserver.StubServer.start().url());
  }

  @Test
  public void launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // PackageManager answers with this package's MAIN/LAUNCHER activity, or with null when the
    // manifest declares none, which is turned into a failure below.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent == null) {
      throw new AssertionError("no MAIN/LAUNCHER activity in AndroidManifest.xml");
    }
    // buildActivity needs a Class, so the component's class name is loaded by reflection; the cast
    // to an Activity subclass is unchecked.
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    System.out.println("launching " + intent.getComponent().flattenToShortString());

    // setup() takes the activity through create, start and resume, and visible() attaches its
    // window so views are measured and laid out; the try block closes the controller when the run
    // ends.
    try (ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(cls, intent).setup().visible()) {
      Activity activity = controller.get();
      // Work that the activity posted to the main looper during setup runs now, before any click
      // or dump looks at the views.
      shadowOf(Looper.getMainLooper()).idle();

      // An absent property gives "", whose split yields one blank entry that the loop skips, so a
      // plain launch clicks nothing; "btnAdd,,Save" gives "btnAdd", "" and "Save", and the empty
      // one is skipped.
      String clicks = System.getProperty("clicks", "");
      for (String name : clicks.split(",")) {
        if (name.isBlank()) {
          continue;
        }
        // getIdentifier returns 0 when the package has no id resource of that name; id 0 then
        // switches find() and the parent walk below to matching by shown text.
        int id = activity.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
        // a shown view with that id, else with that text (a bottom-bar tab, a popup's row), in the
        // newest window holding one, and for a text the first clickable view around it
        View v = null;
        // The window list is walked from its end, so a popup or dialog added after the activity's
        // window is searched first, and the first window that yields a match wins.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int w = windows.size() - 1; v == null && w >= 0; w--) {
          v = find(windows.get(w), id, name.trim());
        }
        // Only for text matches: a label such as a tab title often has no listener of its own, so
        // the walk climbs to the first clickable ancestor, stopping at the root, whose parent is
        // not a View.
        while (v != null && id == 0 && !v.isClickable() && v.getParent() instanceof View) {
          v = (View) v.getParent();
        }
        if (v == null) {
          throw new AssertionError("no view with id or text " + name);
        }
        System.out.println("click " + name);
        v.performClick();
        // Clicks often start server requests; settle gives their replies time to reach the main
        // looper before the next click or the dump.
        settle();
        // Only the activity currently followed is asked; a started one becomes the followed
        // activity, so the printed title belongs to it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
          @SuppressWarnings("unchecked")
          Class<? extends Activity> nextCls =
              (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
          System.out.println("started " + next.getComponent().flattenToShortString());
          // The started intent is passed on, so the followed activity gets the extras the app
          // sent.
          activity = Robolectric.buildActivity(nextCls, next).setup().visible().get();
          shadowOf(Looper.getMainLooper()).idle();
        }
      }

      // A dialog that is still showing covers the activity, so its decor view is what gets dumped
      // and drawn; a dismissed or absent dialog falls back to the activity's window.
      android.app.Dialog top = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      View decor = top != null && top.isShowing() ? top.getWindow().getDecorView()
          : activity.getWindow().getDecorView();
      System.out.println("title: " + activity.getTitle());
      // Null is printed when no toast was shown.
      System.out.println("last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
      dump(decor, "");

      // Only native graphics mode draws views into bitmaps; in any other mode the run ends after
      // the text dump.
      if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
        System.out.println("no screenshot: add -Drobolectric.graphicsMode=NATIVE for one");
        return;
      }
      File out = new File("target/launch/screen.png");
      out.getParentFile().mkdirs();
      // The bitmap takes the decor's laid-out size in pixels; at xhdpi, two pixels per dp, the
      // configured 360dp width gives a 720 pixel wide image.
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      // Areas that no view paints come out white instead of transparent.
      bitmap.eraseColor(Color.WHITE);
      decor.draw(new Canvas(bitmap));
      try (OutputStream os = new FileOutputStream(out)) {
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
      }
      System.out.println("screenshot: " + out.getAbsolutePath()
          + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }
  }

  /** Idles the main looper for a second, so answers of the replacement server arrive. */
  private static void settle() throws InterruptedException {
    // Twenty rounds of idling and a 50 ms sleep add up to about one second, during which replies
    // handled on other threads can post their results; the final idle runs whatever the last reply
    // posted.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Depth-first, preorder search that returns the first visible match; a view that is not VISIBLE
   * hides its whole subtree. With a nonzero id only ids are compared, otherwise only TextViews
   * whose text equals the string exactly, so "Add" does not match "Add note".
   */
  private static View find(View v, int id, String text) {
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (id != 0 ? v.getId() == id
        : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      return v;
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = find(((ViewGroup) v).getChildAt(i), id, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Prints one line per visible view, indented two spaces per level, such as TextView #title "Hi"
   * [0,48 720x96]; left and top are relative to the parent, and views that are not visible are
   * left out together with their children.
   */
  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
    // Views with NO_ID get no name part.
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException ignored) {
        // framework-internal ids without a name
      }
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      line.append(" \"").append(((TextView) v).getText()).append('"');
    }
    line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), indent + "  ");
      }
    }
  }
}
