/*
 * Robolectric tests driving a real RichEditText. The first styles text, adds an image, turns the
 * spans into WordContent runs through TextParsingHelper and rebuilds a second editor from them.
 * The second walks undo and redo over a typed edit and a bold change. Runs of type 0 carry text
 * and style, and type 1 an image path; the JSON from save is the equality the first test ends on.
 */
package com.elririx.richeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elririx.richeditor.span.NoteSpan;
import com.solbeto.aiyanote.untils.TextParsingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The editor's rules the note screens rest on: what is typed and styled, plus an inserted image,
 * is stored as WordContent runs and loads back the same; undo and redo step through edits and
 * style changes, and loading content is not an edit.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditTextTest {

    private Activity activity;
    private String imagePath;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(activity.getCacheDir(), "photo.png");
        // A real 300 by 200 PNG is written to the cache so addImage and insertImageSpan have a
        // readable file.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        imagePath = image.getAbsolutePath();
    }

    /** The note as saved: the editor's text as WordContent JSON (what the note screens store). */
    private static String save(RichEditText editor) {
        JSONObject json = new JSONObject();
        // The runs go under content, the field WordContent is parsed from below.
        json.put("content", TextParsingHelper.parseSpanned(editor.getText()));
        return json.toJSONString();
    }

    @Test
    public void styledTextAndImageBecomeWordContentAndLoadBack() {
        RichEditText editor = new RichEditText(activity, null);
        editor.getText().append("Plain ");
        editor.setTextBold();                       // typing style: what comes next is bold
        editor.getText().append("bold");
        editor.setSelection(0, 5);                  // "Plain" turns red
        editor.setCommTextColor(Color.RED);
        // The caret moves to the end so the image follows the bold text.
        editor.setSelection(editor.getText().length());
        editor.addImage(false, imagePath, -1, (uri, span) -> { });

        WordContent saved = JSON.parseObject(save(editor), WordContent.class);
        List<WordContent.ContentBean> runs = saved.getContent();
        StringBuilder text = new StringBuilder();
        for (WordContent.ContentBean run : runs) {
            // Image runs are skipped, so the joined text holds only the typed characters.
            if (run.getType() == 0) text.append(run.getText());
        }
        assertEquals("Plain bold", text.toString());
        // Colouring only 0..5 splits off the space, so the first run is exactly Plain; the image
        // is the last run and the bold text the one before it.
        WordContent.ContentBean red = runs.get(0);
        assertEquals("Plain", red.getText());
        assertEquals("#FF0000", red.getColor());
        WordContent.ContentBean bold = runs.get(runs.size() - 2);
        assertEquals("bold", bold.getText());
        assertEquals(1, bold.getBold());
        WordContent.ContentBean image = runs.get(runs.size() - 1);
        assertEquals(1, image.getType());
        assertEquals(imagePath, image.getFilepath());

        // Loading the runs into a fresh editor, as the edit screens do, gives back the same note.
        RichEditText loaded = new RichEditText(activity, null);
        for (WordContent.ContentBean run : runs) {
            if (run.getType() == 0) {
                // Runs are inserted in order at the end: text through insertSpan, the image
                // through insertImageSpan, whose onFailed throws so a failed load fails the test.
                loaded.insertSpan(activity, run);
            } else {
                loaded.insertImageSpan(false, run, (uri, span) -> { }, new RichEditText.onInsertCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                        throw new AssertionError("image not loaded");
                    }
                });
            }
        }
        assertEquals(editor.getText().toString(), loaded.getText().toString());
        NoteSpan[] images = loaded.getText().getSpans(0, loaded.getText().length(), NoteSpan.class);
        assertEquals(1, images.length);
        assertEquals(imagePath, images[0].getPath());
        // Equal JSON means the reloaded spans give the same runs, styles and image path.
        assertEquals(save(editor), save(loaded));
    }

    @Test
    public void undoRedoStepThroughEditsAndStylesButNotTheLoad() {
        RichEditText editor = new RichEditText(activity, null);
        // The text is set before undo is enabled, so the load is not a step and the last undo
        // below cannot remove it.
        editor.setText("note");                     // loaded content
        editor.setUndoRedoEnable(true);
        assertFalse(editor.redoNUll());             // nothing to undo
        assertFalse(editor.change());

        editor.getText().append(" two");
        editor.setSelection(0, 4);
        boolean[] shownBold = {false};              // the bold button's icon follows the new state
        // shownBold turns true only if a style callback reports bold.
        editor.setOnStyleChangeListener((color, bg, size, bold, italic, underline, strike) -> shownBold[0] = bold);
        editor.setTextBold();
        assertTrue(shownBold[0]);
        assertTrue(editor.change());
        assertTrue(editor.redoNUll());

        editor.undo();                              // the bold goes, the text stays
        assertEquals("note two", editor.getText().toString());
        assertEquals(0, boldSpans(editor.getText()));
        editor.undo();                              // the typing goes
        assertEquals("note", editor.getText().toString());
        assertFalse(editor.redoNUll());
        // Two steps were recorded, the typing and the bold, so two undos return to the loaded
        // text.
        assertTrue(editor.undoNull());              // redo is possible
        assertFalse(editor.change());
        editor.undo();                              // the loaded text stays
        assertEquals("note", editor.getText().toString());

        // Two redos reapply both steps in order: the text, then the bold span.
        editor.redo();
        editor.redo();
        assertEquals("note two", editor.getText().toString());
        assertEquals(1, boldSpans(editor.getText()));
        assertFalse(editor.undoNull());

        // A new edit after an undo drops the steps that could have been redone.
        editor.undo();
        editor.getText().append("!");
        assertFalse(editor.undoNull());
        assertEquals("note two!", editor.getText().toString());
    }

    private static int boldSpans(Editable text) {
        int n = 0;
        for (StyleSpan span : new SpannableStringBuilder(text).getSpans(0, text.length(), StyleSpan.class)) {
            // Only StyleSpans with the BOLD style are counted.
            if (span.getStyle() == Typeface.BOLD) n++;
        }
        return n;
    }
}
