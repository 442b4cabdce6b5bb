/*
 * Lets the user edit the tags of one scanned image, identified by the '_path' extra. Tags already
 * stored for that path in the tag database fill the top layout. The user layout holds tags read
 * from settings, and the bottom layout shows the entries of a TagList. Each layout gets its own
 * click listener class, and the floating button opens an AddTagDialog built with this activity as
 * its TagCallback. Pressing done joins the top layout's tags into one '#'-separated string, saves
 * it under the path and finishes with RESULT_OK.
 */
package com.fennera.scanner.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagContainerLayoutWithWhiteBackGround;

import com.microapps.scanner.R;

import app.base.BaseScanActivity;

import app.scanner.ui.handlers.TagList;
import app.scanner.ui.handlers.TagSelectListener;
import app.scanner.ui.handlers.TagSelectWithSaveListener;
import app.scanner.ui.handlers.TopTagRemoveListener;

import app.tag.callback.TagCallback;
import app.tag.dialog.AddTagDialog;

import h.d.a.database.TagDatabase;
import h.d.a.database.TagRecord;

import app.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * class to save tags of the scanned item
 */
public class AddTagActivity extends BaseScanActivity implements TagCallback {

    public TagContainerLayout userTagLayout;
    public TagContainerLayout bottomTagLayout;
    public TagContainerLayoutWithWhiteBackGround topTagLayout;

    public List<String> bottomTags = new TagList(this);

    public List<String> userTags = new ArrayList<>();
    public EditText tagEditText;
    public TextView doneButton;
    public TagDatabase tagDatabase;
    public FloatingActionButton fabAddTag;
    public SettingsPrefs tagPreferences;

    public String imagePath;



    @Override
    public int getLayoutResource() {
        return R.layout.add_view_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(R.id.mToolBar, "Set Tag");



        tagPreferences = new SettingsPrefs(this);

       // The launching intent must carry extras holding '_path'; the same value keys both the load
       // below and the save on done.
       imagePath = getIntent().getExtras().getString("_path");
        bottomTagLayout = (TagContainerLayout) findViewById(R.id.tagViewBottom);

        userTagLayout = (TagContainerLayout) findViewById(R.id.tagViewUser);

        topTagLayout = (TagContainerLayoutWithWhiteBackGround) findViewById(R.id.tagViewTop);

        tagDatabase = new TagDatabase(this);
        String tag = tagDatabase.getTag(imagePath);
        if (tag != null) {
            System.out.println("1207 checking db " + tag);
            // Stored values start with '#', so the first split piece is empty and is skipped; for
            // example "#a#b" yields "", "a", "b" and adds a and b.
            String[] tagArr = tag.split("#");

            for (String s : tagArr) {
                if (s != null && !s.equalsIgnoreCase("")) {
                    topTagLayout.addTag(s);
                }
            }
        }
        tagEditText = (EditText) findViewById(R.id.et_tag_view);
        doneButton  = (TextView) findViewById(R.id.done);
        doneButton.setOnClickListener(v -> {
            String str = "";
            // Typed text not yet turned into a tag is added first so that it is part of the saved
            // string.
            if (!tagEditText.getText().toString().equalsIgnoreCase("")) {
                topTagLayout.addTag(tagEditText.getText().toString());
            }
            // Each tag is prefixed with '#', the separator the load splits on, e.g. "#a#b".
            for (String s : topTagLayout.getTags()) {
                str += "#" + s;
            }
            TagRecord tagRecord = new TagRecord();
            tagRecord.path = imagePath;
            tagRecord.mTag = str;
            tagDatabase.saveTag(tagRecord);
            setResult(RESULT_OK);
            finish();
        });
        bottomTagLayout.setTagTextColor(getResources().getColor(android.R.color.white));
        userTagLayout.setTagTextColor(getResources().getColor(android.R.color.white));

        // 'NA' marks settings with no user tags, either as the whole value or as a single piece.
        // For example, "NA#work#home#" splits into "NA", "work", "home", because split drops the
        // trailing empty piece, and only work and home are added.
        if (!tagPreferences.getUserTags().equalsIgnoreCase("NA")) {
            for (String s : tagPreferences.getUserTags().split("#")) {
                if (!s.equals("NA"))
                    userTags.add(s);
            }
        }
        for (String s : userTags) {
            userTagLayout.addTag(s);
        }
        for (String  s: bottomTags) {
            bottomTagLayout.addTag(s);
        }

        bottomTagLayout.setOnTagClickListener(new TagSelectListener(this));

        userTagLayout.setOnTagClickListener(new TagSelectWithSaveListener(this));
        topTagLayout.setOnTagClickListener(new TopTagRemoveListener(this));

        fabAddTag = (FloatingActionButton) findViewById(R.id.fab_add_tag);
        fabAddTag.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        fabAddTag.setOnClickListener(v -> {
            FragmentManager fm = getSupportFragmentManager();
            AddTagDialog tagDialog = new AddTagDialog(this);
            tagDialog.show(fm, "");
        });
    }

    @Override
    public void addTag(String tag1) {
        userTagLayout.addTag(tag1);
        tagPreferences.setUserTags(tag1 + "#");
    }

    /**
     * Static accessors expose the top and user layouts to code that holds an activity reference.
     */
    public static TagContainerLayoutWithWhiteBackGround getTopTagLayout(AddTagActivity addTagActivity) {
        return addTagActivity.topTagLayout;
    }

    public static TagContainerLayout getUserTagLayout(AddTagActivity addTagActivity) {
        return addTagActivity.userTagLayout;
    }
}
