/*
 * Shows the user's own payment QR code. The unique id from UserPrefs is shown as text with an
 * instruction line and is also encoded as plain text into a 1500-pixel QR bitmap.
 */
package com.oblalia.fastpayaf.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import app.user.UserPrefs;

public class MyQrCodeActivity extends AppCompatActivity {
    public Bitmap qrBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);


        ImageView qrImage = findViewById(R.id.qrImage);
        TextView codeTxt = findViewById(R.id.codeTxt);
        String qr;
        qr = ("To Pay " + new UserPrefs(MyQrCodeActivity.this).getUniqueId() + "\n"+"Scan this FastPay code");
        codeTxt.setText(qr);
        // The QR holds only the unique id, not the caption text. If encoding fails, the image
        // stays empty and the caption is still shown.
        androidmads.library.qrgenearator.QRGEncoder qrgEncoder = new androidmads.library.qrgenearator.QRGEncoder(new UserPrefs(MyQrCodeActivity.this).getUniqueId(), null, "TEXT_TYPE", 1500);
        try {
            // Getting QR-Code as Bitmap
            qrBitmap = qrgEncoder.encodeAsBitmap();
            // Setting Bitmap to ImageView
            qrImage.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
