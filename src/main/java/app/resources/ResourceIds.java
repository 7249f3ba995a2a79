/*
 * Holds static lookup data and nothing else: 135 int arrays, ATTR_SET_1 through ATTR_SET_135, plus
 * int constants that each name a position inside one of those arrays, with no methods at all. A
 * caller reads one value by pairing an array with the constant that carries the same set number;
 * for example, ATTR_SET_113[ATTR_SET_113_INDEX_6] yields 2130903469. Every position constant
 * declared here is smaller than the length of the array its name refers to, so such a pairing
 * stays in bounds. The position constants are compile-time constants, while the arrays are built
 * once when the class is initialized and are then shared by all readers.
 */
package app.resources;

/**
 * Attribute id sets and the positions of single attributes inside them.
 * Each ATTR_SET_n_INDEX_k constant is position k in the array ATTR_SET_n.
 */
public final class ResourceIds {

    /**
     * The position constants are declared interleaved across sets rather than grouped, so the
     * positions of one set are found by searching for its number in the names. Their order in the
     * file has no effect on any value. ATTR_SET_19 has 12 entries and positions 0 through 11 are
     * all named, so ATTR_SET_19[ATTR_SET_19_INDEX_4] reads 2130903127.
     */
    public static final int ATTR_SET_19_INDEX_4 = 4;

    /**
     * ATTR_SET_26 holds 42 entries, so its valid positions run from 0 to 41, and the largest named
     * one, 41, is its last entry. Counting from 0, ATTR_SET_26[ATTR_SET_26_INDEX_17] is
     * 2130903222.
     */
    public static final int ATTR_SET_26_INDEX_17 = 17;

    /**
     * ATTR_SET_71 has 21 entries, at positions 0 to 20. ATTR_SET_71[ATTR_SET_71_INDEX_12] reads
     * 2130903611. Positions 0 to 5 hold the six smaller values, starting with 16842964, and the
     * larger values begin at position 6 with 2130903121, so position 12 is the seventh of those
     * larger values.
     */
    public static final int ATTR_SET_71_INDEX_12 = 12;

    /**
     * ATTR_SET_82 has only two entries, so its only in-range positions are 0 and 1, and both are
     * named; position 0 reads 2130903248.
     */
    public static final int ATTR_SET_82_INDEX_0 = 0;

    /**
     * Because these are static final int fields initialized with literals, they are compile-time
     * constants, and the Java compiler copies their values into every class that uses them. A
     * changed value here only reaches those classes once they are recompiled as well.
     * ATTR_SET_113[ATTR_SET_113_INDEX_2] reads 2130903097.
     */
    public static final int ATTR_SET_113_INDEX_2 = 2;

    /**
     * ATTR_SET_125 is the longest array that has named positions, with 67 entries at positions 0
     * to 66. Position 20 reads 2130903364: positions 0 to 6 hold the seven values below
     * 2130903154, positions 7 to 17 hold 2130903154 to 2130903164, and 2130903362 and 2130903363
     * fill positions 18 and 19.
     */
    public static final int ATTR_SET_125_INDEX_20 = 20;

    /**
     * ATTR_SET_19 position 5 reads 2130903128, one above the value at position 4.
     */
    public static final int ATTR_SET_19_INDEX_5 = 5;

    public static final int ATTR_SET_26_INDEX_18 = 18;

    public static final int ATTR_SET_71_INDEX_13 = 13;

    /**
     * This is the last in-range position of the two-entry ATTR_SET_82, reading 2130903680. A
     * position of 2 would compile but would throw ArrayIndexOutOfBoundsException when read,
     * because array bounds are only checked at run time.
     */
    public static final int ATTR_SET_82_INDEX_1 = 1;

    public static final int ATTR_SET_113_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_21 = 21;

    public static final int ATTR_SET_19_INDEX_6 = 6;

    public static final int ATTR_SET_26_INDEX_19 = 19;

    public static final int ATTR_SET_71_INDEX_14 = 14;

    /**
     * ATTR_SET_113 position 4 reads 2130903121. The same value also sits at ATTR_SET_71 position 6
     * and at ATTR_SET_23 position 3, so a position is meaningful only with the array named in its
     * own constant, never across sets.
     */
    public static final int ATTR_SET_113_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_22 = 22;

    public static final int ATTR_SET_19_INDEX_7 = 7;

    public static final int ATTR_SET_26_INDEX_20 = 20;

    /**
     * ATTR_SET_45 has two entries, 2130903133 and 2130903134, and both of its positions are named.
     */
    public static final int ATTR_SET_45_INDEX_0 = 0;

    public static final int ATTR_SET_71_INDEX_15 = 15;

    /**
     * ATTR_SET_83 has five entries, all named at positions 0 to 4; position 0 reads 2130903783.
     */
    public static final int ATTR_SET_83_INDEX_0 = 0;

    public static final int ATTR_SET_113_INDEX_5 = 5;

    public static final int ATTR_SET_125_INDEX_23 = 23;

    public static final int ATTR_SET_19_INDEX_8 = 8;

    public static final int ATTR_SET_26_INDEX_21 = 21;

    public static final int ATTR_SET_45_INDEX_1 = 1;

    public static final int ATTR_SET_71_INDEX_16 = 16;

    public static final int ATTR_SET_83_INDEX_1 = 1;

    public static final int ATTR_SET_113_INDEX_6 = 6;

    public static final int ATTR_SET_125_INDEX_24 = 24;

    public static final int ATTR_SET_19_INDEX_9 = 9;

    public static final int ATTR_SET_26_INDEX_22 = 22;

    /**
     * Position 19 of ATTR_SET_71 reads 2130904079, and position 20, the last entry, reads
     * 2130904080. Positions 17 and 18 before them hold 2130904015 and 2130904018.
     */
    public static final int ATTR_SET_71_INDEX_19 = 19;

    public static final int ATTR_SET_83_INDEX_2 = 2;

    public static final int ATTR_SET_113_INDEX_7 = 7;

    public static final int ATTR_SET_125_INDEX_25 = 25;

    public static final int ATTR_SET_19_INDEX_10 = 10;

    public static final int ATTR_SET_26_INDEX_23 = 23;

    public static final int ATTR_SET_71_INDEX_20 = 20;

    public static final int ATTR_SET_83_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_26 = 26;

    public static final int ATTR_SET_19_INDEX_11 = 11;

    public static final int ATTR_SET_26_INDEX_24 = 24;

    /**
     * ATTR_SET_47 is a one-entry array holding the first value of the two-entry ATTR_SET_45, so
     * ATTR_SET_47_INDEX_0 and ATTR_SET_45_INDEX_0 both read 2130903133, each through its own
     * array.
     */
    public static final int ATTR_SET_47_INDEX_0 = 0;

    public static final int ATTR_SET_83_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_27 = 27;

    public static final int ATTR_SET_26_INDEX_25 = 25;

    /**
     * ATTR_SET_72 has three entries, and position 0 reads 2130903205. Its later entries,
     * 2130904007 and 2130904037, also appear in ATTR_SET_27, but at positions 4 and 6 there, so
     * equal values can sit at different positions in different arrays.
     */
    public static final int ATTR_SET_72_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_28 = 28;

    public static final int ATTR_SET_26_INDEX_26 = 26;

    public static final int ATTR_SET_48_INDEX_0 = 0;

    public static final int ATTR_SET_72_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_29 = 29;

    public static final int ATTR_SET_26_INDEX_27 = 27;

    public static final int ATTR_SET_48_INDEX_1 = 1;

    public static final int ATTR_SET_72_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_30 = 30;

    public static final int ATTR_SET_26_INDEX_28 = 28;

    public static final int ATTR_SET_125_INDEX_31 = 31;

    /**
     * ATTR_SET_23 has 22 entries at positions 0 to 21; the positions named here run from 0 to 20.
     * Position 0 reads 16843039, the smallest value in that ascending array.
     */
    public static final int ATTR_SET_23_INDEX_0 = 0;

    public static final int ATTR_SET_26_INDEX_29 = 29;

    public static final int ATTR_SET_73_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_32 = 32;

    public static final int ATTR_SET_23_INDEX_1 = 1;

    public static final int ATTR_SET_26_INDEX_30 = 30;

    public static final int ATTR_SET_73_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_33 = 33;

    public static final int ATTR_SET_23_INDEX_2 = 2;

    public static final int ATTR_SET_26_INDEX_31 = 31;

    /**
     * ATTR_SET_51 has three entries, 16843017, 16843264 and 2130903572, and positions 0 to 2 are
     * all named.
     */
    public static final int ATTR_SET_51_INDEX_0 = 0;

    public static final int ATTR_SET_73_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_34 = 34;

    public static final int ATTR_SET_23_INDEX_3 = 3;

    public static final int ATTR_SET_26_INDEX_32 = 32;

    public static final int ATTR_SET_51_INDEX_1 = 1;

    public static final int ATTR_SET_73_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_35 = 35;

    public static final int ATTR_SET_23_INDEX_4 = 4;

    public static final int ATTR_SET_26_INDEX_33 = 33;

    public static final int ATTR_SET_51_INDEX_2 = 2;

    /**
     * ATTR_SET_73 has ten entries, and position 6 reads 2130903966. Positions 0 to 5 hold
     * 16843277, then 2130903414 to 2130903417, then 2130903891.
     */
    public static final int ATTR_SET_73_INDEX_6 = 6;

    /**
     * ATTR_SET_123 has 16 entries, and position 0 reads 16842901. Positions 0 to 11 hold its
     * twelve values below 2130903000, from 16842901 through 16844165.
     */
    public static final int ATTR_SET_123_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_36 = 36;

    public static final int ATTR_SET_23_INDEX_5 = 5;

    public static final int ATTR_SET_26_INDEX_34 = 34;

    public static final int ATTR_SET_73_INDEX_7 = 7;

    public static final int ATTR_SET_123_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_37 = 37;

    public static final int ATTR_SET_23_INDEX_6 = 6;

    public static final int ATTR_SET_26_INDEX_35 = 35;

    public static final int ATTR_SET_73_INDEX_8 = 8;

    public static final int ATTR_SET_123_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_38 = 38;

    public static final int ATTR_SET_23_INDEX_7 = 7;

    public static final int ATTR_SET_26_INDEX_36 = 36;

    public static final int ATTR_SET_73_INDEX_9 = 9;

    public static final int ATTR_SET_123_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_39 = 39;

    public static final int ATTR_SET_23_INDEX_8 = 8;

    public static final int ATTR_SET_26_INDEX_37 = 37;

    public static final int ATTR_SET_123_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_40 = 40;

    public static final int ATTR_SET_23_INDEX_9 = 9;

    public static final int ATTR_SET_26_INDEX_39 = 39;

    /**
     * ATTR_SET_74 has ten entries, and all ten positions, 0 to 9, are named. Position 0 reads
     * 16843191, the first of four consecutive values, 16843191 to 16843194, that open the array.
     */
    public static final int ATTR_SET_74_INDEX_0 = 0;

    public static final int ATTR_SET_123_INDEX_5 = 5;

    public static final int ATTR_SET_125_INDEX_41 = 41;

    public static final int ATTR_SET_23_INDEX_10 = 10;

    public static final int ATTR_SET_26_INDEX_40 = 40;

    public static final int ATTR_SET_74_INDEX_1 = 1;

    public static final int ATTR_SET_123_INDEX_6 = 6;

    public static final int ATTR_SET_125_INDEX_42 = 42;

    public static final int ATTR_SET_23_INDEX_11 = 11;

    public static final int ATTR_SET_26_INDEX_41 = 41;

    public static final int ATTR_SET_74_INDEX_2 = 2;

    public static final int ATTR_SET_123_INDEX_7 = 7;

    public static final int ATTR_SET_125_INDEX_43 = 43;

    public static final int ATTR_SET_23_INDEX_12 = 12;

    public static final int ATTR_SET_74_INDEX_3 = 3;

    public static final int ATTR_SET_123_INDEX_8 = 8;

    public static final int ATTR_SET_125_INDEX_44 = 44;

    public static final int ATTR_SET_23_INDEX_13 = 13;

    /**
     * ATTR_SET_27 has seven entries, all named at positions 0 to 6; position 0 reads 2130903206.
     */
    public static final int ATTR_SET_27_INDEX_0 = 0;

    public static final int ATTR_SET_74_INDEX_4 = 4;

    public static final int ATTR_SET_123_INDEX_9 = 9;

    public static final int ATTR_SET_125_INDEX_45 = 45;

    public static final int ATTR_SET_23_INDEX_14 = 14;

    public static final int ATTR_SET_27_INDEX_1 = 1;

    public static final int ATTR_SET_74_INDEX_5 = 5;

    public static final int ATTR_SET_123_INDEX_10 = 10;

    public static final int ATTR_SET_125_INDEX_46 = 46;

    public static final int ATTR_SET_23_INDEX_15 = 15;

    public static final int ATTR_SET_27_INDEX_2 = 2;

    public static final int ATTR_SET_74_INDEX_6 = 6;

    /**
     * ATTR_SET_102 is a single-entry array holding 2130903818, so 0 is its only valid position.
     * The same value sits at position 1 of ATTR_SET_30.
     */
    public static final int ATTR_SET_102_INDEX_0 = 0;

    /**
     * ATTR_SET_123[ATTR_SET_123_INDEX_12] reads 2130903560, the first entry that comes after the
     * twelve values below 2130903000.
     */
    public static final int ATTR_SET_123_INDEX_12 = 12;

    public static final int ATTR_SET_125_INDEX_47 = 47;

    public static final int ATTR_SET_23_INDEX_16 = 16;

    public static final int ATTR_SET_27_INDEX_3 = 3;

    public static final int ATTR_SET_74_INDEX_7 = 7;

    /**
     * Position 14 of ATTR_SET_123 reads 2130904141, and position 15, the last, reads 2130904197.
     */
    public static final int ATTR_SET_123_INDEX_14 = 14;

    public static final int ATTR_SET_125_INDEX_48 = 48;

    public static final int ATTR_SET_23_INDEX_17 = 17;

    public static final int ATTR_SET_27_INDEX_4 = 4;

    public static final int ATTR_SET_74_INDEX_8 = 8;

    public static final int ATTR_SET_125_INDEX_49 = 49;

    public static final int ATTR_SET_23_INDEX_18 = 18;

    public static final int ATTR_SET_27_INDEX_5 = 5;

    public static final int ATTR_SET_74_INDEX_9 = 9;

    /**
     * ATTR_SET_124 is another single-entry array, holding 2130904192, and position 0 is its only
     * valid index.
     */
    public static final int ATTR_SET_124_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_50 = 50;

    public static final int ATTR_SET_23_INDEX_19 = 19;

    public static final int ATTR_SET_27_INDEX_6 = 6;

    public static final int ATTR_SET_125_INDEX_51 = 51;

    public static final int ATTR_SET_23_INDEX_20 = 20;

    /**
     * ATTR_SET_125 position 0 reads 16842766, the smallest of its 67 ascending entries.
     */
    public static final int ATTR_SET_125_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_52 = 52;

    /**
     * ATTR_SET_76 has three entries: 2130903178, 2130903198 and 2130904275. ATTR_SET_78 holds only
     * the first and last of these, so 2130904275 is at position 2 here but at position 1 there.
     * ATTR_SET_76_INDEX_2 and ATTR_SET_78_INDEX_1 therefore read the same value through different
     * arrays.
     */
    public static final int ATTR_SET_76_INDEX_0 = 0;

    /**
     * ATTR_SET_107 holds one entry, 2130903140, so its only position is 0.
     */
    public static final int ATTR_SET_107_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_53 = 53;

    /**
     * ATTR_SET_29 has two entries, 2130903246 and 2130903249, and both positions are named.
     */
    public static final int ATTR_SET_29_INDEX_0 = 0;

    public static final int ATTR_SET_76_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_54 = 54;

    public static final int ATTR_SET_29_INDEX_1 = 1;

    public static final int ATTR_SET_76_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_55 = 55;

    /**
     * ATTR_SET_26 position 0 reads 16842804. The same value also opens ATTR_SET_16, ATTR_SET_17,
     * ATTR_SET_81, ATTR_SET_126 and ATTR_SET_128.
     */
    public static final int ATTR_SET_26_INDEX_0 = 0;

    /**
     * ATTR_SET_70 has three entries, and positions 0 to 2 are named; position 0 reads 16843296.
     */
    public static final int ATTR_SET_70_INDEX_0 = 0;

    /**
     * ATTR_SET_109 has ten entries, running from 2130903351 to 2130903361 without 2130903356. Its
     * values therefore stop being one apart after position 4: position 4 reads 2130903355 and
     * position 5 reads 2130903357.
     */
    public static final int ATTR_SET_109_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_56 = 56;

    public static final int ATTR_SET_26_INDEX_1 = 1;

    /**
     * ATTR_SET_30 has three entries. Position 0 reads 2130903247, and position 1 reads 2130903818,
     * the value that ATTR_SET_102 holds alone.
     */
    public static final int ATTR_SET_30_INDEX_0 = 0;

    public static final int ATTR_SET_70_INDEX_1 = 1;

    public static final int ATTR_SET_109_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_5 = 5;

    /**
     * ATTR_SET_125 position 59 reads 2130904063. Positions 57 and 58 just before it hold
     * 2130904015 and 2130904018, the same pair that makes up the whole of ATTR_SET_79.
     */
    public static final int ATTR_SET_125_INDEX_59 = 59;

    public static final int ATTR_SET_26_INDEX_3 = 3;

    public static final int ATTR_SET_30_INDEX_1 = 1;

    public static final int ATTR_SET_70_INDEX_2 = 2;

    /**
     * ATTR_SET_78 has two entries, and both positions are named; position 0 reads 2130903178.
     */
    public static final int ATTR_SET_78_INDEX_0 = 0;

    public static final int ATTR_SET_109_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_6 = 6;

    public static final int ATTR_SET_125_INDEX_60 = 60;

    /**
     * ATTR_SET_13 holds three consecutive values, 2130903757 to 2130903759, and all three
     * positions are named.
     */
    public static final int ATTR_SET_13_INDEX_0 = 0;

    public static final int ATTR_SET_26_INDEX_4 = 4;

    public static final int ATTR_SET_30_INDEX_2 = 2;

    public static final int ATTR_SET_78_INDEX_1 = 1;

    public static final int ATTR_SET_109_INDEX_3 = 3;

    public static final int ATTR_SET_125_INDEX_7 = 7;

    public static final int ATTR_SET_125_INDEX_61 = 61;

    public static final int ATTR_SET_13_INDEX_1 = 1;

    public static final int ATTR_SET_26_INDEX_5 = 5;

    public static final int ATTR_SET_71_INDEX_0 = 0;

    public static final int ATTR_SET_109_INDEX_4 = 4;

    public static final int ATTR_SET_125_INDEX_8 = 8;

    public static final int ATTR_SET_125_INDEX_62 = 62;

    public static final int ATTR_SET_13_INDEX_2 = 2;

    public static final int ATTR_SET_26_INDEX_6 = 6;

    public static final int ATTR_SET_71_INDEX_1 = 1;

    /**
     * ATTR_SET_79 is the two-entry array of 2130904015 and 2130904018, so position 0 reads
     * 2130904015. The same pair appears together, in that order, inside ATTR_SET_23 at positions
     * 20 and 21, ATTR_SET_26 at 37 and 38, ATTR_SET_71 at 17 and 18, and ATTR_SET_125 at 57 and
     * 58.
     */
    public static final int ATTR_SET_79_INDEX_0 = 0;

    public static final int ATTR_SET_109_INDEX_5 = 5;

    public static final int ATTR_SET_125_INDEX_9 = 9;

    public static final int ATTR_SET_125_INDEX_63 = 63;

    public static final int ATTR_SET_26_INDEX_7 = 7;

    public static final int ATTR_SET_71_INDEX_2 = 2;

    public static final int ATTR_SET_79_INDEX_1 = 1;

    public static final int ATTR_SET_109_INDEX_6 = 6;

    public static final int ATTR_SET_125_INDEX_10 = 10;

    public static final int ATTR_SET_125_INDEX_64 = 64;

    public static final int ATTR_SET_26_INDEX_8 = 8;

    public static final int ATTR_SET_71_INDEX_3 = 3;

    public static final int ATTR_SET_109_INDEX_7 = 7;

    public static final int ATTR_SET_125_INDEX_11 = 11;

    public static final int ATTR_SET_125_INDEX_65 = 65;

    public static final int ATTR_SET_26_INDEX_9 = 9;

    public static final int ATTR_SET_71_INDEX_4 = 4;

    /**
     * ATTR_SET_80 and ATTR_SET_81 each have three entries and differ only at position 0, which
     * holds 16843958 here and 16842804 there. Positions 1 and 2 read 16844159 and 2130903764 in
     * both.
     */
    public static final int ATTR_SET_80_INDEX_0 = 0;

    public static final int ATTR_SET_109_INDEX_8 = 8;

    public static final int ATTR_SET_125_INDEX_12 = 12;

    public static final int ATTR_SET_125_INDEX_66 = 66;

    public static final int ATTR_SET_26_INDEX_10 = 10;

    public static final int ATTR_SET_71_INDEX_5 = 5;

    public static final int ATTR_SET_80_INDEX_1 = 1;

    public static final int ATTR_SET_109_INDEX_9 = 9;

    public static final int ATTR_SET_125_INDEX_13 = 13;

    public static final int ATTR_SET_26_INDEX_11 = 11;

    public static final int ATTR_SET_71_INDEX_6 = 6;

    public static final int ATTR_SET_80_INDEX_2 = 2;

    public static final int ATTR_SET_125_INDEX_14 = 14;

    /**
     * ATTR_SET_126 has three entries. Position 0 reads 16842804, and positions 1 and 2 read
     * 2130903484 and 2130903485.
     */
    public static final int ATTR_SET_126_INDEX_0 = 0;

    public static final int ATTR_SET_26_INDEX_12 = 12;

    public static final int ATTR_SET_71_INDEX_7 = 7;

    public static final int ATTR_SET_125_INDEX_15 = 15;

    public static final int ATTR_SET_126_INDEX_1 = 1;

    /**
     * ATTR_SET_19 position 0 reads 2130903113, the smallest of its twelve ascending entries.
     */
    public static final int ATTR_SET_19_INDEX_0 = 0;

    public static final int ATTR_SET_26_INDEX_13 = 13;

    public static final int ATTR_SET_71_INDEX_8 = 8;

    public static final int ATTR_SET_81_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_16 = 16;

    public static final int ATTR_SET_126_INDEX_2 = 2;

    public static final int ATTR_SET_19_INDEX_1 = 1;

    public static final int ATTR_SET_26_INDEX_14 = 14;

    public static final int ATTR_SET_71_INDEX_9 = 9;

    public static final int ATTR_SET_81_INDEX_1 = 1;

    public static final int ATTR_SET_125_INDEX_17 = 17;

    public static final int ATTR_SET_19_INDEX_2 = 2;

    public static final int ATTR_SET_26_INDEX_15 = 15;

    public static final int ATTR_SET_71_INDEX_10 = 10;

    public static final int ATTR_SET_81_INDEX_2 = 2;

    /**
     * ATTR_SET_113 position 0 reads 16843039; the other seven entries are all above 2130903000.
     */
    public static final int ATTR_SET_113_INDEX_0 = 0;

    public static final int ATTR_SET_125_INDEX_18 = 18;

    public static final int ATTR_SET_19_INDEX_3 = 3;

    public static final int ATTR_SET_26_INDEX_16 = 16;

    public static final int ATTR_SET_71_INDEX_11 = 11;

    public static final int ATTR_SET_113_INDEX_1 = 1;

    /**
     * ATTR_SET_125 position 19 reads 2130903363. Positions 0 to 56 and 59 to 66 are named, so the
     * highest named position, 66, is the array's last entry, 2130904094.
     */
    public static final int ATTR_SET_125_INDEX_19 = 19;

    /**
     * Unlike the position constants, the arrays are not compile-time constants: they are created
     * when the class is initialized and are read at run time. final binds each field to one array
     * object, but the elements stay writable. Every reader shares that object, so a write to an
     * element is seen by all later reads of the field. ATTR_SET_1 holds 29 ascending entries and
     * has no named positions.
     */
    public static final int[] ATTR_SET_1 = new int[]{2130903112, 2130903119, 2130903120, 2130903334, 2130903335,
            2130903336, 2130903337, 2130903338, 2130903339, 2130903410, 2130903435, 2130903436, 2130903469,
            2130903590, 2130903597, 2130903603, 2130903604, 2130903608, 2130903629, 2130903657, 2130903782,
            2130903885, 2130903938, 2130903957, 2130903958, 2130904087, 2130904091, 2130904227, 2130904240};

    /**
     * ATTR_SET_2 and ATTR_SET_3 are single-entry arrays, so any loop over them runs once, and 0 is
     * the only valid index.
     */
    public static final int[] ATTR_SET_2 = new int[]{16842931};

    public static final int[] ATTR_SET_3 = new int[]{16843071};

    /**
     * ATTR_SET_4 is empty: its length is 0, a loop over it runs zero times, and any indexed read,
     * including index 0, throws ArrayIndexOutOfBoundsException. No position constant refers to it.
     */
    public static final int[] ATTR_SET_4 = new int[0];

    public static final int[] ATTR_SET_5 = new int[]{2130903112, 2130903119, 2130903257, 2130903590, 2130904091,
            2130904240};

    public static final int[] ATTR_SET_6 = new int[]{2130903496, 2130903638};

    public static final int[] ATTR_SET_7 = new int[]{16842994, 2130903173, 2130903174, 2130903771, 2130903772,
            2130903881, 2130904030, 2130904034};

    /**
     * ATTR_SET_8 and ATTR_SET_116 hold the same six values in the same order but are separate
     * array objects. So == between them is false, while java.util.Arrays.equals returns true, and
     * a write into one leaves the other unchanged.
     */
    public static final int[] ATTR_SET_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTR_SET_9 = new int[]{16842960, 16843161};

    /**
     * ATTR_SET_9, ATTR_SET_10 and ATTR_SET_117 all contain 16843161, at positions 1, 0 and 0
     * respectively.
     */
    public static final int[] ATTR_SET_10 = new int[]{16843161, 16843849, 16843850, 16843851};

    public static final int[] ATTR_SET_11 = new int[]{16842964, 16843919, 16844096, 2130903469, 2130903497,
            2130903761, 2130903762, 2130904076};

    public static final int[] ATTR_SET_12 = new int[]{2130904070, 2130904071, 2130904073, 2130904074};

    public static final int[] ATTR_SET_13 = new int[]{2130903757, 2130903758, 2130903759};

    public static final int[] ATTR_SET_14 = new int[]{16843033, 2130904060, 2130904225, 2130904226};

    public static final int[] ATTR_SET_15 = new int[]{16843074, 2130904221, 2130904222, 2130904223};

    public static final int[] ATTR_SET_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};

    public static final int[] ATTR_SET_17 = new int[]{16842804, 2130903106, 2130903107, 2130903108, 2130903109,
            2130903110, 2130903448, 2130903449, 2130903450, 2130903451, 2130903453, 2130903454, 2130903455,
            2130903456, 2130903473, 2130903529, 2130903560, 2130903569, 2130903686, 2130903764, 2130904141,
            2130904197};

    public static final int[] ATTR_SET_18 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044,
            2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052,
            2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
            2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
            2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903079, 2130903082, 2130903083,
            2130903084, 2130903085, 2130903105, 2130903148, 2130903166, 2130903167, 2130903168, 2130903169,
            2130903170, 2130903176, 2130903177, 2130903204, 2130903214, 2130903270, 2130903271, 2130903272,
            2130903274, 2130903275, 2130903276, 2130903277, 2130903294, 2130903296, 2130903307, 2130903349,
            2130903426, 2130903431, 2130903432, 2130903438, 2130903443, 2130903460, 2130903461, 2130903465,
            2130903466, 2130903468, 2130903603, 2130903623, 2130903767, 2130903768, 2130903769, 2130903770,
            2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780,
            2130903781, 2130903913, 2130903914, 2130903915, 2130903937, 2130903939, 2130903965, 2130903967,
            2130903968, 2130903969, 2130903996, 2130904001, 2130904003, 2130904004, 2130904045, 2130904046,
            2130904104, 2130904164, 2130904166, 2130904167, 2130904168, 2130904170, 2130904171, 2130904172,
            2130904173, 2130904184, 2130904185, 2130904242, 2130904243, 2130904245, 2130904246, 2130904280,
            2130904300, 2130904301, 2130904302, 2130904303, 2130904304, 2130904305, 2130904306, 2130904307,
            2130904308, 2130904309};

    /**
     * ATTR_SET_19 has twelve entries, with positions 0 to 11 all named. Its last two, 2130904278
     * and 2130904279 at positions 10 and 11, are the only ones above 2130904000.
     */
    public static final int[] ATTR_SET_19 = new int[]{2130903113, 2130903123, 2130903124, 2130903126, 2130903127,
            2130903128, 2130903605, 2130903606, 2130903830, 2130903892, 2130904278, 2130904279};

    public static final int[] ATTR_SET_20 = new int[]{16843065, 2130903595, 2130903630, 2130903842, 2130904022,
            2130904024, 2130904254, 2130904257, 2130904259};

    public static final int[] ATTR_SET_21 = new int[]{2130903121, 2130903469, 2130903514, 2130903515, 2130903516,
            2130903517, 2130903518, 2130903598, 2130903884, 2130903906, 2130903908, 2130903909};

    public static final int[] ATTR_SET_22 = new int[]{16843072, 2130903650};

    public static final int[] ATTR_SET_23 = new int[]{16843039, 16843040, 16843840, 2130903121, 2130903135,
            2130903136, 2130903137, 2130903138, 2130903139, 2130903141, 2130903142, 2130903143, 2130903576,
            2130903787, 2130903788, 2130903789, 2130903906, 2130903908, 2130903909, 2130903912, 2130904015,
            2130904018};

    public static final int[] ATTR_SET_24 = new int[]{2130903089};

    public static final int[] ATTR_SET_25 = new int[]{16843071, 16843072, 2130903180, 2130903181, 2130903182,
            2130903184, 2130903185, 2130903186, 2130903340, 2130903341, 2130903343, 2130903344, 2130903346};

    /**
     * ATTR_SET_26 has 42 entries in ascending order. Its first seven are below 2130903000, and the
     * remaining 35 start at position 7 with 2130903207.
     */
    public static final int[] ATTR_SET_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130903207, 2130903208, 2130903212, 2130903213, 2130903215, 2130903216, 2130903217,
            2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903230,
            2130903231, 2130903232, 2130903234, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254,
            2130903255, 2130903256, 2130903486, 2130903596, 2130903609, 2130903614, 2130903984, 2130904015,
            2130904018, 2130904026, 2130904186, 2130904202};

    public static final int[] ATTR_SET_27 = new int[]{2130903206, 2130903226, 2130903227, 2130903228, 2130904007,
            2130904035, 2130904037};

    public static final int[] ATTR_SET_28 = new int[]{2130903631, 2130903633, 2130903634};

    public static final int[] ATTR_SET_29 = new int[]{2130903246, 2130903249};

    public static final int[] ATTR_SET_30 = new int[]{2130903247, 2130903818, 2130904008};

    public static final int[] ATTR_SET_31 = new int[]{2130903261, 2130903262, 2130903263, 2130903347, 2130903499,
            2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903513,
            2130903571, 2130903833, 2130903991, 2130903993, 2130904077, 2130904227, 2130904229, 2130904230,
            2130904237, 2130904241};

    public static final int[] ATTR_SET_32 = new int[]{2130903695, 2130903696};

    public static final int[] ATTR_SET_33 = new int[]{16843173, 16843551, 16844359, 2130903090, 2130903682};

    public static final int[] ATTR_SET_34 = new int[]{16843015, 2130903171, 2130903178, 2130903179};

    /**
     * ATTR_SET_35, ATTR_SET_36, ATTR_SET_38 and ATTR_SET_63 share long runs of the same values,
     * yet they are not identical. For example, ATTR_SET_38 lacks 2130903715 and 2130903738, which
     * ATTR_SET_35 contains, so the entries after those points sit at different positions in the
     * two arrays. Any position worked out for one of these arrays has to be recounted for another.
     */
    public static final int[] ATTR_SET_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903094, 2130903095, 2130903130, 2130903131, 2130903132, 2130903199, 2130903329,
            2130903330, 2130903447, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545,
            2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903554,
            2130903555, 2130903556, 2130903557, 2130903558, 2130903585, 2130903697, 2130903698, 2130903699,
            2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707,
            2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
            2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723,
            2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731,
            2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
            2130903740, 2130903741, 2130903742, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748,
            2130903749, 2130903750, 2130903751, 2130903752, 2130903755, 2130903760, 2130903875, 2130903876,
            2130903921, 2130903929, 2130903935, 2130903959, 2130903960, 2130903961, 2130904262, 2130904264,
            2130904266, 2130904285};

    public static final int[] ATTR_SET_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903130,
            2130903131, 2130903132, 2130903199, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242,
            2130903326, 2130903329, 2130903330, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544,
            2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552,
            2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903585, 2130903689, 2130903697,
            2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705,
            2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713,
            2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721,
            2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
            2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
            2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903744, 2130903745, 2130903746,
            2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903755, 2130903756,
            2130903760};

    public static final int[] ATTR_SET_37 = new int[]{2130903332, 2130903934};

    public static final int[] ATTR_SET_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130903094, 2130903095, 2130903130, 2130903131, 2130903132, 2130903199,
            2130903325, 2130903329, 2130903330, 2130903425, 2130903447, 2130903540, 2130903541, 2130903542,
            2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550,
            2130903551, 2130903552, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903585,
            2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704,
            2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712,
            2130903713, 2130903714, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721,
            2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
            2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
            2130903739, 2130903740, 2130903741, 2130903742, 2130903744, 2130903745, 2130903746, 2130903747,
            2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903755, 2130903760, 2130903875,
            2130903876, 2130903921, 2130903929, 2130903935, 2130903961, 2130904264, 2130904266};

    public static final int[] ATTR_SET_39 = new int[]{2130903681, 2130904075};

    public static final int[] ATTR_SET_40 = new int[]{16842931, 2130903692, 2130903693, 2130903694, 2130903743,
            2130903753, 2130903754};

    public static final int[] ATTR_SET_41 = new int[]{2130903103, 2130903404, 2130903405, 2130903406, 2130903407,
            2130903408, 2130903409, 2130903411, 2130903412, 2130903413, 2130903839};

    public static final int[] ATTR_SET_42 = new int[]{2130903101, 2130903102, 2130903129, 2130903269, 2130903452,
            2130903575, 2130904044, 2130904209};

    /**
     * ATTR_SET_43 holds only 2130903469. The same value is at position 6 of ATTR_SET_113 and
     * position 9 of ATTR_SET_71, so ATTR_SET_113_INDEX_6 and ATTR_SET_71_INDEX_9 each read it only
     * through their own array.
     */
    public static final int[] ATTR_SET_43 = new int[]{2130903469};

    public static final int[] ATTR_SET_44 = new int[]{2130903260, 2130903469, 2130903507, 2130903596, 2130904026,
            2130904031};

    public static final int[] ATTR_SET_45 = new int[]{2130903133, 2130903134};

    public static final int[] ATTR_SET_46 = new int[]{16842766, 2130903121, 2130903122, 2130903147, 2130903469,
            2130903486, 2130903519, 2130903520, 2130903596, 2130903607, 2130903832, 2130903955, 2130903984,
            2130904015, 2130904018, 2130904026, 2130904274};

    public static final int[] ATTR_SET_47 = new int[]{2130903133};

    public static final int[] ATTR_SET_48 = new int[]{2130903668, 2130903765};

    public static final int[] ATTR_SET_49 = new int[]{2130903561, 2130903562, 2130903563, 2130903564, 2130903565,
            2130903566, 2130903567};

    public static final int[] ATTR_SET_50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903559,
            2130903568, 2130903569, 2130903570, 2130904271};

    public static final int[] ATTR_SET_51 = new int[]{16843017, 16843264, 2130903572};

    /**
     * ATTR_SET_52 and ATTR_SET_53 differ by the middle value 16842960. As a result, 16842961 sits
     * at position 2 in ATTR_SET_52 but at position 1 in ATTR_SET_53.
     */
    public static final int[] ATTR_SET_52 = new int[]{16842755, 16842960, 16842961};

    public static final int[] ATTR_SET_53 = new int[]{16842755, 16842961};

    public static final int[] ATTR_SET_54 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] ATTR_SET_55 = new int[]{16843173, 16844052};

    public static final int[] ATTR_SET_56 = new int[]{2130903092, 2130903144, 2130903165, 2130903348, 2130903400,
            2130903624, 2130903625, 2130903626, 2130903627, 2130903904, 2130903986, 2130903987, 2130903988,
            2130904287};

    public static final int[] ATTR_SET_57 = new int[]{2130903787, 2130903788, 2130903789, 2130903906, 2130903908,
            2130903909, 2130903912};

    public static final int[] ATTR_SET_58 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903403, 2130903574, 2130903875,
            2130903877, 2130904262, 2130904264, 2130904266};

    /**
     * ATTR_SET_59 and ATTR_SET_61 both have 21 entries and match through position 15, which reads
     * 2130904266. From position 16 they diverge: ATTR_SET_59 reads 2130904289 to 2130904293 at
     * positions 16 to 20, while ATTR_SET_61 reads 2130904288 to 2130904292 there.
     */
    public static final int[] ATTR_SET_59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903403, 2130903574, 2130903875, 2130903877, 2130904264,
            2130904266, 2130904289, 2130904290, 2130904291, 2130904292, 2130904293};

    public static final int[] ATTR_SET_60 = new int[]{2130903403, 2130903447, 2130903574, 2130903679, 2130903877,
            2130903921, 2130903923, 2130903924, 2130903925, 2130903926, 2130904038, 2130904264};

    public static final int[] ATTR_SET_61 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903403, 2130903574, 2130903875, 2130903877, 2130904264,
            2130904266, 2130904288, 2130904289, 2130904290, 2130904291, 2130904292};

    public static final int[] ATTR_SET_62 = new int[]{2130903574, 2130903877, 2130903878, 2130903879, 2130903894,
            2130903896, 2130903897, 2130904268, 2130904269, 2130904270, 2130904282, 2130904283, 2130904284};

    public static final int[] ATTR_SET_63 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130903130, 2130903131, 2130903132, 2130903199, 2130903329, 2130903330,
            2130903585, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703,
            2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711,
            2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
            2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
            2130903728, 2130903729, 2130903730, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
            2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903744, 2130903745,
            2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903755,
            2130903760, 2130903831, 2130903835, 2130903841, 2130903845};

    public static final int[] ATTR_SET_64 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903436,
            2130903441, 2130903836, 2130904025};

    public static final int[] ATTR_SET_65 = new int[]{16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTR_SET_66 = new int[]{2130903628, 2130903632};

    public static final int[] ATTR_SET_67 = new int[]{16843436, 16843437};

    public static final int[] ATTR_SET_68 = new int[]{2130903114, 2130903115, 2130903116, 2130903117};

    public static final int[] ATTR_SET_69 = new int[]{2130903790, 2130903791, 2130903792, 2130903793, 2130903794,
            2130903795};

    public static final int[] ATTR_SET_70 = new int[]{16843296, 2130904032, 2130904033};

    /**
     * ATTR_SET_71 is ascending. Its positions 1 to 4 hold 16843191 to 16843194, the same four
     * values that open ATTR_SET_74 at positions 0 to 3.
     */
    public static final int[] ATTR_SET_71 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903121, 2130903122, 2130903356, 2130903469, 2130903608, 2130903610, 2130903611, 2130903612,
            2130903615, 2130903616, 2130903984, 2130904015, 2130904018, 2130904079, 2130904080};

    public static final int[] ATTR_SET_72 = new int[]{2130903205, 2130904007, 2130904037};

    /**
     * ATTR_SET_73 ends with 2130904312 at position 9. Like every literal here, it is below the int
     * limit of 2147483647; a larger literal would not compile as an int.
     */
    public static final int[] ATTR_SET_73 = new int[]{16843277, 2130903414, 2130903415, 2130903416, 2130903417,
            2130903891, 2130903966, 2130904310, 2130904311, 2130904312};

    public static final int[] ATTR_SET_74 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903647, 2130903661,
            2130903662, 2130903669, 2130903670, 2130903674};

    public static final int[] ATTR_SET_75 = new int[]{16843237, 2130903183, 2130903207, 2130903209, 2130903210,
            2130903211, 2130903212, 2130903984, 2130904015, 2130904018, 2130904072, 2130904079, 2130904080};

    public static final int[] ATTR_SET_76 = new int[]{2130903178, 2130903198, 2130904275};

    public static final int[] ATTR_SET_77 = new int[]{2130903437, 2130903439, 2130903440, 2130903442, 2130903687};

    public static final int[] ATTR_SET_78 = new int[]{2130903178, 2130904275};

    public static final int[] ATTR_SET_79 = new int[]{2130904015, 2130904018};

    public static final int[] ATTR_SET_80 = new int[]{16843958, 16844159, 2130903764};

    public static final int[] ATTR_SET_81 = new int[]{16842804, 16844159, 2130903764};

    public static final int[] ATTR_SET_82 = new int[]{2130903248, 2130903680};

    public static final int[] ATTR_SET_83 = new int[]{2130903783, 2130903785, 2130903884, 2130904088, 2130904228};

    public static final int[] ATTR_SET_84 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTR_SET_85 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075,
            2130903077, 2130903091, 2130903333, 2130903615, 2130903616, 2130903893, 2130904023, 2130904248};

    public static final int[] ATTR_SET_86 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130903954, 2130904081};

    public static final int[] ATTR_SET_87 = new int[]{2130903846, 2130903847, 2130903848, 2130903849, 2130903850,
            2130903851};

    public static final int[] ATTR_SET_88 = new int[]{2130903094, 2130903095, 2130903447, 2130903874, 2130903876,
            2130903921, 2130903959, 2130903960, 2130903961, 2130904264};

    public static final int[] ATTR_SET_89 = new int[]{2130903895, 2130903898};

    public static final int[] ATTR_SET_90 = new int[]{2130903099, 2130903402, 2130903689, 2130903852, 2130903875,
            2130904027};

    public static final int[] ATTR_SET_91 = new int[]{2130903418, 2130903690};

    public static final int[] ATTR_SET_92 = new int[]{2130904138, 2130904139, 2130904140};

    public static final int[] ATTR_SET_93 = new int[]{16843093, 16843097, 16843173, 2130903786, 2130904015};

    public static final int[] ATTR_SET_94 = new int[]{2130903121, 2130903469, 2130903645, 2130903646, 2130903652,
            2130903653, 2130903658, 2130903659, 2130903660, 2130903672, 2130903673, 2130903674, 2130903685,
            2130903837};

    public static final int[] ATTR_SET_95 = new int[]{2130903589, 2130903656, 2130903838, 2130903906, 2130903912};

    public static final int[] ATTR_SET_96 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903150, 2130903439,
            2130903440, 2130903458, 2130903469, 2130903589, 2130903646, 2130903649, 2130903651, 2130903652,
            2130903653, 2130903654, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
            2130903666, 2130903667, 2130903671, 2130903674, 2130903676, 2130903837, 2130904015, 2130904018,
            2130904082, 2130904083, 2130904084, 2130904085, 2130904249};

    public static final int[] ATTR_SET_97 = new int[]{2130903245, 2130904137};

    public static final int[] ATTR_SET_98 = new int[]{2130903104, 2130903444, 2130903445, 2130903446, 2130903763,
            2130903827, 2130903834, 2130903880, 2130903889, 2130903900, 2130903985, 2130904055, 2130904056,
            2130904057, 2130904058, 2130904059, 2130904250, 2130904251, 2130904252};

    public static final int[] ATTR_SET_99 = new int[]{16843126, 16843465, 2130903903};

    public static final int[] ATTR_SET_100 = new int[]{2130904069};

    public static final int[] ATTR_SET_101 = new int[]{16842972, 16843551, 2130903731, 2130903875, 2130904285};

    public static final int[] ATTR_SET_102 = new int[]{2130903818};

    public static final int[] ATTR_SET_103 = new int[]{2130903843, 2130904277};

    public static final int[] ATTR_SET_104 = new int[]{2130903905, 2130903911};

    public static final int[] ATTR_SET_105 = new int[]{16842948, 16842987, 16842993, 2130903521, 2130903522,
            2130903523, 2130903524, 2130903525, 2130903691, 2130903983, 2130904043, 2130904061};

    public static final int[] ATTR_SET_106 = new int[]{2130903640};

    public static final int[] ATTR_SET_107 = new int[]{2130903140};

    public static final int[] ATTR_SET_108 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903250,
            2130903324, 2130903419, 2130903577, 2130903618, 2130903688, 2130903962, 2130903963, 2130903994,
            2130903995, 2130904086, 2130904095, 2130904286};

    public static final int[] ATTR_SET_109 = new int[]{2130903351, 2130903352, 2130903353, 2130903354, 2130903355,
            2130903357, 2130903358, 2130903359, 2130903360, 2130903361};

    public static final int[] ATTR_SET_110 = new int[]{2130903340, 2130903341, 2130903342, 2130903343, 2130903344,
            2130903345, 2130903346, 2130904015, 2130904018, 2130904079, 2130904080};

    public static final int[] ATTR_SET_111 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903587,
            2130903588, 2130903683, 2130903684, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214,
            2130904218, 2130904219, 2130904220, 2130904224, 2130904254, 2130904255, 2130904256, 2130904258};

    public static final int[] ATTR_SET_112 = new int[]{2130904040, 2130904041, 2130904042};

    /**
     * ATTR_SET_113 has eight entries, one for each of the constants ATTR_SET_113_INDEX_0 to
     * ATTR_SET_113_INDEX_7. Reading it with ATTR_SET_113_INDEX_7 gives its last entry, 2130903828.
     */
    public static final int[] ATTR_SET_113 = new int[]{16843039, 2130903076, 2130903097, 2130903118, 2130903121,
            2130903122, 2130903469, 2130903828};

    public static final int[] ATTR_SET_114 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903938};

    public static final int[] ATTR_SET_115 = new int[]{16842960, 2130903331};

    public static final int[] ATTR_SET_116 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTR_SET_117 = new int[]{16843161};

    public static final int[] ATTR_SET_118 = new int[]{2130903420};

    public static final int[] ATTR_SET_119 = new int[]{16843044, 16843045, 16843074, 2130904029, 2130904054,
            2130904100, 2130904101, 2130904105, 2130904215, 2130904216, 2130904217, 2130904253, 2130904260,
            2130904261};

    public static final int[] ATTR_SET_120 = new int[]{2130904275};

    public static final int[] ATTR_SET_121 = new int[]{16842754, 16842994, 16843087};

    public static final int[] ATTR_SET_122 = new int[]{2130904108, 2130904109, 2130904110, 2130904111, 2130904112,
            2130904113, 2130904114, 2130904115, 2130904116, 2130904117, 2130904118, 2130904119, 2130904120,
            2130904121, 2130904122, 2130904123, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128,
            2130904129, 2130904131, 2130904133, 2130904134, 2130904135};

    public static final int[] ATTR_SET_123 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903560, 2130903569, 2130904141,
            2130904197};

    public static final int[] ATTR_SET_124 = new int[]{2130904192};

    /**
     * ATTR_SET_125 holds 67 ascending entries. Seven are below 2130903000, followed by runs of
     * consecutive values such as 2130903154 to 2130903164 at positions 7 to 17.
     */
    public static final int[] ATTR_SET_125 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160,
            2130903161, 2130903162, 2130903163, 2130903164, 2130903362, 2130903363, 2130903364, 2130903365,
            2130903366, 2130903367, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482,
            2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903498,
            2130903591, 2130903592, 2130903593, 2130903594, 2130903599, 2130903600, 2130903601, 2130903602,
            2130903916, 2130903917, 2130903918, 2130903919, 2130903920, 2130903931, 2130903932, 2130903933,
            2130903951, 2130903952, 2130903953, 2130904015, 2130904018, 2130904063, 2130904064, 2130904065,
            2130904066, 2130904067, 2130904092, 2130904093, 2130904094};

    public static final int[] ATTR_SET_126 = new int[]{16842804, 2130903484, 2130903485};

    public static final int[] ATTR_SET_127 = new int[]{16842927, 16843072, 2130903172, 2130903258, 2130903259,
            2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903782, 2130903784,
            2130903829, 2130903837, 2130903882, 2130903883, 2130903938, 2130904087, 2130904089, 2130904090,
            2130904227, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904238,
            2130904239};

    public static final int[] ATTR_SET_128 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130903121};

    public static final int[] ATTR_SET_129 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130904262};

    public static final int[] ATTR_SET_130 = new int[]{16842960, 2130903111, 2130903327, 2130903328, 2130903463,
            2130903690, 2130903872, 2130903921, 2130904062, 2130904263, 2130904265};

    public static final int[] ATTR_SET_131 = new int[]{2130903331, 2130903979, 2130903980, 2130903981, 2130903982};

    public static final int[] ATTR_SET_132 = new int[]{16842752, 16842970, 2130903907, 2130903910, 2130904207};

    public static final int[] ATTR_SET_133 = new int[]{16842964, 2130903121, 2130903122};

    public static final int[] ATTR_SET_134 = new int[]{16842948};

    /**
     * ATTR_SET_135 is the last of the 135 sets, and its three entries have no named positions.
     * Like every array here, it is reached only through its static field, since the class defines
     * no methods.
     */
    public static final int[] ATTR_SET_135 = new int[]{16842960, 16842994, 16842995};
}
