/*
 * Shows the details of one transaction from string extras on the launching Intent, and lets the
 * user share the whole detail screen as a PNG image. onCreate fills the views, picks status and
 * category icons from the "status", "TransactionType" and "Operator" extras, and wires the back
 * and share buttons. Sharing goes from the scrollView field, assigned in onCreate before any click
 * can happen, through renderViewToBitmap into a cached file that is then offered to other apps.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.oblalia.fastpayaf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TransactionDetails extends AppCompatActivity {
    public ScrollView scrollView;
    /**
     * Takes height before width. For a 1080x2400 content view, ARGB_8888 uses 4 bytes per pixel,
     * so the bitmap holds 1080*2400*4 = 10,368,000 bytes.
     */
    public final Bitmap renderViewToBitmap(View view, int height, int width) {
        // Create a bitmap with the same dimensions as the view
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Create a canvas from the bitmap
        Canvas canvas = new Canvas(bitmap);

        // Draw the view's background, or white if the view doesn't have one
        Drawable background = view.getBackground();
        // Without a background, a white fill keeps transparent regions from coming out transparent
        // in the saved PNG.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        // Draw the view onto the bitmap
        view.draw(canvas);

        return bitmap;
    }
    /**
     * Sizes come from the ScrollView's first child rather than the ScrollView itself, so the full
     * scrolled content is captured and not just the visible window. The ScrollView must therefore
     * have a child at index 0.
     */
    public void shareScrollViewAsImage(ScrollView scrollView) {
        // Render the ScrollView to a bitmap
        Bitmap bitmap = renderViewToBitmap(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());

        // Save the bitmap to a file and get its URI
        File cachePath = new File(this.getCacheDir(), "images");
        try {
            // The result of mkdirs is ignored, and it returns false when the directory already
            // exists, so repeated shares carry on normally.
            cachePath.mkdirs();
            // The file name is fixed, so each share overwrites the previous image.
            File file = new File(cachePath, "shared_image.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            // PNG is lossless, and Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Share the image via other applications
            Uri contentUri = FileProvider.getUriForFile(this, "com.oblalia.fastpayaf", file);
            // The authority string passed to getUriForFile must match a FileProvider declared in
            // the manifest, and the cache "images" folder must be covered by its paths. Otherwise
            // getUriForFile throws IllegalArgumentException, which this IOException catch does not
            // handle.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The read grant lets the receiving app open the content URI without access to this
            // app's cache directory.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/png");
            startActivity(intent);
        } catch (IOException e) {
            // On a write failure the error is only logged, and no share is started.
            Log.d("IOException ", e.getStackTrace().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView transactionIdTv = findViewById(R.id.transactionIdTv);
        TextView accountNumTv = findViewById(R.id.accountNumTv);
        TextView billAmtTv = findViewById(R.id.billAmtTv);
        TextView amountTv = findViewById(R.id.amountTv);
        TextView billDateTv = findViewById(R.id.billDateztv);
        TextView statusTv = findViewById(R.id.statusTv);
        ImageView iconIv = findViewById(R.id.ivIcon);
        scrollView = findViewById(R.id.scrollView);
        TextView plansTv = findViewById(R.id.plansTv);
        TextView planLabelTv = findViewById(R.id.planlabel);
        ImageView statusIv = findViewById(R.id.statusIv);
        ImageView shareIv = findViewById(R.id.shareIv);


        // Every value is read as a String extra.
        transactionIdTv.setText(getIntent().getStringExtra("TransId"));
        accountNumTv.setText(getIntent().getStringExtra("MobileNumber"));
        // Only the presence of "type" matters, not its value. Without it, an amount of "500" is
        // shown as "500 AFN".
        if(getIntent().hasExtra("type")){
            billAmtTv.setText(getIntent().getStringExtra("amount"));
            amountTv.setText(getIntent().getStringExtra("amount"));
        }else{
            billAmtTv.setText(getIntent().getStringExtra("amount")+" AFN");
        amountTv.setText(getIntent().getStringExtra("amount")+" AFN");}
        billDateTv.setText(getIntent().getStringExtra("time"));
        statusTv.setText(getIntent().getStringExtra("status"));

        // The "status" extra must be present. The comparison ignores case, so "completed" gets the
        // complete icon, and any other value gets the cancel icon.
        if(getIntent().getStringExtra("status").equalsIgnoreCase("Completed")){
            statusIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ic_complete));
        }else{
            statusIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ic_cancel));
        }

        // "TransactionType" must be present and is matched case-sensitively. Each branch chooses
        // the category icon, and the CashBack branch keeps the account text set earlier.
        if(getIntent().getStringExtra("TransactionType").equals("addWalletAmount")){
            accountNumTv.setText(getIntent().getStringExtra("MobileNumber"));
            iconIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.wallet));
        }else if(getIntent().getStringExtra("TransactionType").equals("Sent by") || getIntent().getStringExtra("TransactionType").equals("Received by")){
            accountNumTv.setText(getIntent().getStringExtra("MobileNumber"));
            iconIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ic_icons8_coins_96));
        }
        else if(getIntent().getStringExtra("TransactionType").equals("Breshna")){
            accountNumTv.setText(getIntent().getStringExtra("MobileNumber"));
            iconIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.breshna_logo));
        }
        else if(getIntent().getStringExtra("TransactionType").equals("CashBack")){
            iconIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.success));
        }
        else if(getIntent().getStringExtra("TransactionType").equals("Dish")){
            iconIv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ic_oqaab));
            // The plan label and value are made visible only for this transaction type.
            plansTv.setVisibility(View.VISIBLE);
            planLabelTv.setVisibility(View.VISIBLE);
            plansTv.setText(getIntent().getStringExtra("Plan"));
        }
        else{
            // Any unmatched type is treated as an operator transaction. For example, Operator
            // "Roshan" with number "1234" displays "Roshan - 1234", and "Operator" must be
            // present.
            accountNumTv.setText(getIntent().getStringExtra("Operator")+" - "+getIntent().getStringExtra("MobileNumber"));
            // This generic icon remains when the operator matches none of the names below, which
            // are compared ignoring case.
            int img = R.drawable.mobile;
            if(getIntent().getStringExtra("Operator").equalsIgnoreCase("MTN"))
                img = R.drawable.mtn;
            else if(getIntent().getStringExtra("Operator").equalsIgnoreCase("AWCC"))
                img = R.drawable.ic_awcc;
            else if(getIntent().getStringExtra("Operator").equalsIgnoreCase("ETISALAT"))
                img = R.drawable.etisalat_logo;
            else if(getIntent().getStringExtra("Operator").equalsIgnoreCase("ROSHAN"))
                img = R.drawable.roshan_mobile;
            else if(getIntent().getStringExtra("Operator").equalsIgnoreCase("SALAAM"))
                img = R.drawable.salaam;

        iconIv.setBackground(AppCompatResources.getDrawable(this, img));
        }

        // The share button captures the screen as it is currently filled in.
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScrollViewAsImage(scrollView);
            }
        });

    }
}
