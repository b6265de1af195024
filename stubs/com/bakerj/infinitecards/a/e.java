// Stand-in for the infinite-cards library's default transformer of the card coming to the front:
// the same motion as d_2, ending at place 0.
package com.bakerj.infinitecards.a;

public class e extends d_2 {
}
