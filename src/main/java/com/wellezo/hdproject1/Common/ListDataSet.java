/*
 * Three parallel static tables share one index, the book code, so a code from 1 to 66 reads the
 * name, abbreviation and chapter count of the same book from each.
 */
package com.wellezo.hdproject1.Common;

/**
 * Book names, short names and chapter counts, indexed by book code (1-66); slot 0 is blank.
 */
public class ListDataSet {
    /**
     * The order must match SHORT_NAMES and COUNTS entry for entry; moving one name shifts every
     * lookup after it.
     */
    private static final String[] NAMES = {"",
            "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
            "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
            "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
            "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
            "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians",
            "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon",
            "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude",
            "Revelation"};

    private static final String[] SHORT_NAMES = {"",
            "Gen", "Exod", "Lev", "Num", "Deut", "Josh", "Judg", "Ruth", "1Sam", "2Sam", "1Kgs",
            "2Kgs", "1Chr", "2Chr", "Ezra", "Neh", "Esth", "Job", "Ps", "Prov", "Eccl", "Song",
            "Isa", "Jer", "Lam", "Ezek", "Dan", "Hos", "Joel", "Amos", "Obad", "Jonah", "Mic",
            "Nah", "Hab", "Zeph", "Hag", "Zech", "Mal", "Matt", "Mark", "Luke", "John", "Acts",
            "Rom", "1Cor", "2Cor", "Gal", "Eph", "Phil", "Col", "1Thess", "2Thess", "1Tim", "2Tim",
            "Titus", "Phlm", "Heb", "Jas", "1Pet", "2Pet", "1John", "2John", "3John", "Jude", "Rev"};

    /**
     * The audio service's wrap rule reads these counts: for Genesis (code 1) the value 50 makes
     * chapter 51 roll over to Exodus chapter 1.
     */
    private static final int[] COUNTS = {0,
            50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
            66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16,
            13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    /**
     * There is no range check: code 0 returns the blank slot, and any code outside 0-66 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getBibleName(int book) {
        return NAMES[book];
    }

    public static String getBibleShortName(int book) {
        return SHORT_NAMES[book];
    }

    /** Number of chapters in the book. */
    public static int getBibleCount(int book) {
        // Code 0 returns 0, which gives the chapter list an empty array.
        return COUNTS[book];
    }
}
