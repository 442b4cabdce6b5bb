/*
 * Reads a bundled asset file through the given Context's asset manager and returns its text as one
 * string; each step catches its own IOException and returns a shorter or empty result instead of
 * throwing.
 */
package app.campaign;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public Context mContext;

    public AssetReader(Context c) {
        mContext = c;
    }

    /**
     * Lines are joined without their line breaks, so a two-line asset "a" then "b" comes back as
     * "ab". A missing asset returns "", and a read error partway through returns the lines read so
     * far.
     */
    public String readAsset(String file) {
        String inputString;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open(file)));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder builder = new StringBuilder();

        try {
            inputString = reader.readLine();
        } catch (IOException e) {
            inputString = null;
            e.printStackTrace();
        }
        while (inputString != null) {
            builder.append(inputString);
            try {
                inputString = reader.readLine();
            } catch (IOException e) {
                inputString = null;
                e.printStackTrace();
            }
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("check for logs 01");

        return builder.toString();
    }

}
