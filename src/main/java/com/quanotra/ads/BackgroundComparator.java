/*
 * Compares background names by the integer after "bg", so "bg9" sorts before "bg10". Any non-digit
 * text after the number makes parseInt throw.
 */
package com.quanotra.ads;

import java.util.Comparator;

// Orders background names by the number that follows "bg"
final class BackgroundComparator implements Comparator<String>
{

    @Override
    public int compare(String s1, String s2)
    {
        // If a name has no "bg", indexOf returns -1, so the number is read from the second
        // character.
        int index1 = s1.indexOf("bg");
        index1+=2;
        s1 = s1.substring(index1,s1.length());
        index1 = s2.indexOf("bg");
        index1+=2;
        s2 = s2.substring(index1,s2.length());

        index1 = Integer.parseInt(s1);
        int index2 = Integer.parseInt(s2);

        // Difference of the two numbers: "bg3" against "bg12" gives 3 - 12 = -9.
        return index1 - index2;
    }
}
