package com.quanoren.placement.adview;

/**
 * Links the back key to a card: PlacementCard builds one with itself as the target and calls it on
 * back-key release.
 */
public class BackPressAction implements ActionCallback {

    private PlacementCard target;

    public BackPressAction(){}

    BackPressAction(PlacementCard target){
        this.target = target;
    }

    @Override
    public final void onAction() {
        target.onBackPress();
    }

    // XORs the bytes in place with the repeating key and returns them as a string.
    public static String decodeXorString(byte[] data, String key){
        for (int i = 0, j = data.length, l = key.length(); i < j; i++) {
            // The compound assignment keeps only the low 8 bits of each key char. The input array
            // is changed in place.
            data[i] ^= key.charAt(i % l);
        }
        // The bytes are read with the platform's default charset.
        return new String(data);
    }
}
