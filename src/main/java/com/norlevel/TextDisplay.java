/*
 * An Android screen for composing styled text and returning it as an image. Typed text is mirrored
 * into a preview TextView, and one grid list switches between gradient swatches and font samples.
 * Tapping a swatch or font restyles the preview. Tapping done snapshots the preview into PNG bytes
 * and hands them back through the result intent. The input and preview views are fields, so the
 * non-static inner adapters change them directly.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class TextDisplay extends Activity {
    /**
     * Shared with both inner adapters, whose click handlers clear this field's focus and restyle
     * the preview below it.
     */
    public EditText editText;
    public TextView textView;

    /**
     * A single list serves both pickers; the colour and font buttons swap its adapter instead of
     * using separate lists.
     */
    private RecyclerView recyclerView;
    private RecyclerViewAdapterText recyclerViewAdapterText;
    private RecyclerViewAdapterImage recyclerViewAdapterImage;

    // Gradient
    int[] gradientDrables = {
            R.drawable.gradient_color_set_1,
            R.drawable.gradient_color_set_2,
            R.drawable.gradient_color_set_3,
            R.drawable.gradient_color_set_4,
            R.drawable.gradient_color_set_5,
            R.drawable.gradient_color_set_6,
            R.drawable.gradient_color_set_7,
            R.drawable.gradient_color_set_8,
            R.drawable.gradient_color_set_9,
            R.drawable.gradient_color_set_10,
    };


    // Font Style
    String[] fontStyle = {
            "fonts_1.ttf",
            "fonts_2.ttf",
            "fonts_3.ttf",
            "fonts_4.ttf",
            "fonts_5.ttf",
            "fonts_6.ttf",
            "fonts_7.ttf",
            "fonts_8.ttf",
            "fonts_9.ttf",
            "fonts_10.otf",
            "fonts_11.otf",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_display);

        editText = findViewById(R.id.editText_user_custom);
        textView = findViewById(R.id.text_user_custom);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);
        recyclerView.setFocusable(true);
        // Four columns scroll vertically, so the ten swatches fill three rows, the last holding
        // two.
        GridLayoutManager gridLayoutManagerVertical = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManagerVertical);
        // The gradient picker is the first list shown when the screen opens.
        recyclerViewAdapterImage = new RecyclerViewAdapterImage(this, gradientDrables);
        recyclerView.setAdapter(recyclerViewAdapterImage);

        findViewById(R.id.text_fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each control first clears focus from the input, so tapping it moves focus off
                // the field being edited.
                editText.clearFocus();
                // A fresh adapter is built on each tap, and list positions index straight into
                // fontStyle.
                recyclerViewAdapterText = new RecyclerViewAdapterText(TextDisplay.this, fontStyle);
                recyclerView.setAdapter(recyclerViewAdapterText);
            }
        });

        findViewById(R.id.text_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                recyclerViewAdapterImage = new RecyclerViewAdapterImage(TextDisplay.this, gradientDrables);
                recyclerView.setAdapter(recyclerViewAdapterImage);
            }
        });

        findViewById(R.id.text_at_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                // Alignment applies only to the preview, which is what gets exported, not to the
                // input field.
                textView.setGravity(Gravity.LEFT);
            }
        });

        findViewById(R.id.text_at_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                textView.setGravity(Gravity.CENTER);
            }
        });

        findViewById(R.id.text_at_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                textView.setGravity(Gravity.RIGHT);
            }
        });

        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.clearFocus();
                // The exported text needs at least two characters, so an empty or one-character
                // preview makes this tap do nothing.
                if (textView.getText().toString().length() > 1) {
                    // The drawing cache is turned on only for the capture, so the image shows the
                    // preview as rendered, with its font, alignment and gradient.
                    textView.setDrawingCacheEnabled(true);
                    Bitmap bitmapText = Bitmap.createBitmap(textView.getDrawingCache());
                    textView.setDrawingCacheEnabled(false);

                    Intent intent = new Intent();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value of 100 for this
                    // format.
                    bitmapText.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] bytes = stream.toByteArray();
                    intent.putExtra("bitmapbytes", bytes);
                    // The caller must match result code 54 and read the image from the bitmapbytes
                    // extra to rebuild the bitmap.
                    setResult(54, intent);
                    finish();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts characters of the whole current text, not just the changed span.
                int textLengthValue = s.toString().length();

                // For example, 30 characters gives size 24 in scaled pixels, while text of 23
                // characters or fewer leaves the current size unchanged.
                if (textLengthValue > 23) {
                    textView.setTextSize(24);
                } else if(textLengthValue > 300) {
                    textView.setTextSize(16);
                } else if (textLengthValue > 300 && textLengthValue <= 600) {
                    textView.setTextSize(10);
                } else if (textLengthValue > 600) {
                    textView.setTextSize(6);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the preview is resized before it receives the new
                // text.
                textView.setText(s.toString());
            }
        });
    }

    /**
     * Fills the list with font samples, each drawn in its own typeface, and applies the tapped one
     * to the preview.
     */
    public class RecyclerViewAdapterText extends RecyclerView.Adapter<RecyclerViewAdapterText.MyViewHolder> {
        private Activity activity;
        private String[] fontsStyle;

        public  RecyclerViewAdapterText (Activity activity, String[] strings) {
            this.activity   = activity;
            fontsStyle      = strings;
        }

        @Override
        public RecyclerViewAdapterText.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_adapter_text, parent, false);
            return new RecyclerViewAdapterText.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapterText.MyViewHolder holder, int position) {
            // Loads the font file by asset name on every bind, so each entry in fontStyle must
            // exist under the app's assets or loading fails.
            holder.recyclerViewTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontsStyle[position]));

            // Font Style
            holder.recyclerViewTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.clearFocus();
                    // Loads the font from assets again for the preview, then invalidate redraws
                    // the preview with it.
                    textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontsStyle[position]));
                    textView.invalidate();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row for each font name passed in, eleven with the array given by the activity.
            return fontsStyle.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView recyclerViewTextView;

            public MyViewHolder(View itemView) {
                super(itemView);
                recyclerViewTextView = itemView.findViewById(R.id.typeface_font_style);
            }
        }
    }

    /**
     * Shows gradient swatches, and on a tap turns the tapped swatch's pixels into a shader for the
     * preview text; shader and bitmapGradient keep the latest choice.
     */
    public class RecyclerViewAdapterImage extends RecyclerView.Adapter<RecyclerViewAdapterImage.MyViewHolder> {
        private Shader shader;
        private Bitmap bitmapGradient = null;
        private Activity activity;
        private int[] gradientDrables;

        public RecyclerViewAdapterImage (Activity activity, int[] gradientDrables) {
            this.gradientDrables    = gradientDrables;
            this.activity           = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_adapter_image, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The row shows the drawable itself; the shader later comes from this rendered view,
            // not from the drawable resource.
            holder.recyclerview_adapter_view.setImageResource(gradientDrables[position]);

            holder.recyclerview_adapter_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.clearFocus();
                    // Captures the swatch at its on-screen size, so the gradient's scale in the
                    // text depends on the grid cell size.
                    holder.recyclerview_adapter_view.setDrawingCacheEnabled(true);
                    bitmapGradient = Bitmap.createBitmap(holder.recyclerview_adapter_view.getDrawingCache());
                    holder.recyclerview_adapter_view.setDrawingCacheEnabled(false);

                    try {
                        if (bitmapGradient.getWidth() > 80 && bitmapGradient.getHeight() > 80) {
                            Log.e("Morgan", " Bit Map Is Not Null");
                        }
                    } catch (Exception e) {
                        Log.e("Morgan", " Bit Map == Null   :  " + e);
                    }

                    // MIRROR tiling repeats the swatch flipped on both axes; for example, a
                    // 100-pixel-wide swatch over 250 pixels of text runs forward, reversed, then
                    // forward for the last 50.
                    shader = new BitmapShader(bitmapGradient, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                    editText.clearFocus();
                    // A shader on the text paint colours the glyphs, and it stays on the preview
                    // until another swatch is tapped.
                    textView.getPaint().setShader(shader);
                    textView.invalidate();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One swatch for each drawable id passed in, which the grid lays out four to a row.
            return gradientDrables.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView recyclerview_adapter_view;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Looks up the swatch image in the inflated row once, so rebinding reuses it
                // without searching the layout again.
                recyclerview_adapter_view = itemView.findViewById(R.id.gradient_image_color);
            }
        }
    }
}
