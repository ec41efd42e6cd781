/*
 * Lists each entry of the folder named AdClass.appName on external storage as a two-column grid of
 * decoded images. The folder is scanned into the static paths array in onCreate and again in
 * onRestart, and each scan gets a new adapter because the adapter keeps the array it was given.
 * Tapping a cell opens Suits_Expand_Saved_Files with that cell's index, which that screen looks up
 * in paths. With three files, for example, the second cell passes 1 and shows paths[1].
 */
package com.norlevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class Suits_Saved_Files extends Activity {

    private GridLayoutManager gridLayoutManager;
    public static String[] paths;

    AdClass adClass = new AdClass();
    boolean isfirest = true;
    RecyclerView recycler_view;
    RecyclerViewAdapter rcAdapter;
    public File[] files;
    Dialog dialog;
    SharedPreferences pref;
    File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_activity_saved__files);
        // Unmounted storage gives a toast and no scan. The grid then uses whatever paths already
        // holds from an earlier scan, or null on a first launch, which getItemCount treats as
        // zero.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            File sdcard = Environment.getExternalStorageDirectory();

            folder = new File(sdcard.getAbsolutePath() + "/" + AdClass.appName + "/");
            // mkdir creates the folder on first use; its false result when the folder already
            // exists is ignored.
            folder.mkdir();
        }

        // folder is assigned only when storage is mounted; without it nothing is read.
        if (folder != null && folder.isDirectory()) {
            files = folder.listFiles();
            // listFiles returns null on an I/O error, so an empty array keeps the loop and the
            // adapter working on zero files.
            if (files == null) {
                files = new File[0];
            }
            // paths[i] mirrors files[i] in the order listFiles returned, which is also the grid
            // order.
            paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getAbsolutePath();

            }
        }
        gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view = findViewById(R.id.Recycler_view);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(gridLayoutManager);
        // paths is static so Suits_Expand_Saved_Files can read them by position.
        rcAdapter = new RecyclerViewAdapter(this, paths);
        recycler_view.setAdapter(rcAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // This is the same scan as onCreate, so files added or deleted while another screen was in
        // front show up when this one returns.
        if (folder != null && folder.isDirectory()) {
            files = folder.listFiles();
            if (files == null) {
                files = new File[0];
            }
            paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getAbsolutePath();

            }
        }

        // A new adapter is needed because the old one still points at the previous array.
        rcAdapter = new RecyclerViewAdapter(this, paths);
        recycler_view.setAdapter(rcAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private String[] filepath;
        private Context context;

        public RecyclerViewAdapter(Context context, String[] filepath) {
            this.context = context;
            this.filepath = filepath;
        }


        // Create New Views
        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suits_recycler_adapter, null);
            return new RecyclerViewHolders(layoutView);
        }


        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            try {
                // Each bind decodes the whole file at full resolution; a file that is not an image
                // decodes to null and leaves the cell empty. An exception during decoding or
                // binding ends in a toast instead of being thrown on.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath[position]);
                holder.adapter_imageview.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {
            // Item count equals the number of files found in the directory, none when it was not
            // read.
            return filepath == null ? 0 : filepath.length;

        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView adapter_imageview;

        /**
         * The holder registers itself as the click listener for the whole item view.
         */
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adapter_imageview = itemView.findViewById(R.id.image);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is the index into paths for the detail screen.
            startActivity(new Intent(v.getContext(), Suits_Expand_Saved_Files.class)
                    .putExtra("image_pos", getPosition()));
        }
    }
}
