// Stand-in for a Google Play services internal (clearcut log event message); not the real library.
package com.google.android.gms.b;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class am {
    public byte[] l = new byte[0];
    public byte[] s = new byte[0];

    public static byte[] toByteArray(am m) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(m.l.length);
            out.write(m.l);
            out.writeInt(m.s.length);
            out.write(m.s);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }
}
