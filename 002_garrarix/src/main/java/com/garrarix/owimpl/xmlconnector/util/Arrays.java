package com.garrarix.owimpl.xmlconnector.util;

/**
 * In-place quicksort with a three-way partition, so runs of equal values are grouped once and not
 * recursed into.
 */
public class Arrays {    // Sorting of int arrays, independent of java.util.Arrays

        private static final String COPYRIGHT =
                                            "Copyright (c) 2001-2002 Example Vendor";

    /**
     * A zero-length array returns at once; a null array throws NullPointerException.
     */
    public static void sort(int a[]) {
        sort1(a, 0, a.length);
    }

    private static void sort1(int x[], int off, int len) {
	// Ranges under 7 elements use insertion sort.
	if (len < 7) {
	    for (int i=off; i<len+off; i++)
		for (int j=i; j>off && x[j-1]>x[j]; j--)
		    swap(x, j, j-1);
	    return;
	}

	// Pivot choice: the middle element for length 7, median of three for 8 to 40, pseudomedian of
	// nine above 40. For length 64 the step s is 8.
	int m = off + (len >> 1);       // Small arrays, middle element
	if (len > 7) {
	    int l = off;
	    int n = off + len - 1;
	    if (len > 40) {        // Big arrays, pseudomedian of 9
		int s = len/8;
		l = med3(x, l, l+s, l+2*s);
		m = med3(x, m-s,   m, m+s);
		n = med3(x, n-2*s, n-s, n);
	    }
	    m = med3(x, l, m, n); // Mid-size, med of 3
	}
	int v = x[m];

	// Establish Invariant: v* (<v)* (>v)* v*
	int a = off, b = a, c = off + len - 1, d = c;
	// Elements equal to v are swapped to both ends. When b passes c, [off,a) and (d,end] hold v,
	// [a,b) holds less and (c,d] holds greater.
	while(true) {
	    while (b <= c && x[b] <= v) {
		if (x[b] == v)
		    swap(x, a++, b);
		b++;
	    }
	    while (c >= b && x[c] >= v) {
		if (x[c] == v)
		    swap(x, c, d--);
		c--;
	    }
	    if (b > c)
		break;
	    swap(x, b++, c--);
	}

	// Swap partition elements back to middle
	int s, n = off + len;
	// Moves both blocks of v into the middle so only the strictly smaller and larger parts are
	// sorted again.
	s = Math.min(a-off, b-a  );  vecswap(x, off, b-s, s);
	s = Math.min(d-c,   n-d-1);  vecswap(x, b,   n-s, s);

	// Recursively sort non-partition-elements
	if ((s = b-a) > 1)
	    sort1(x, off, s);
	if ((s = d-c) > 1)
	    sort1(x, n-s, s);
    }

    /**
     * Swaps x[a] with x[b].
     */
    private static void swap( int x[], int a, int b ){
        int t = x[a];
        x[a] = x[b];
        x[b] = t;
    }

    /**
     * Swaps x[a .. (a+n-1)] with x[b .. (b+n-1)].
     */
    private static void vecswap( int x[], int a, int b, int n ){
        for( int i = 0; i < n; i++, a++, b++ )
            swap( x, a, b );
    }

    /**
     * Returns the index of the median of the three indexed integers.
     */
    private static int med3( int x[], int a, int b, int c ){
        return (x[a] < x[b] ? (x[b] < x[c] ? b : x[a] < x[c] ? c : a) : (x[b] > x[c] ? b : x[a] > x[c] ? c : a));
    }

}
