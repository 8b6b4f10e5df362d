/*
 * Converts Gujarati text to Devanagari in two passes: first every space-separated token that
 * parses as a non-negative int is spelled out as Gujarati number words, then each Gujarati
 * character is swapped for the Devanagari character at the same index in a parallel key.
 * getHindiText is the public entry and simply delegates to convert, which calls the recursive
 * getNumToHindi for each numeric token. No state is shared between calls, since every lookup table
 * is rebuilt inside the method that uses it.
 */
package com.cyritec.convert;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Holds no fields, so one instance can convert any number of strings with no call affecting the
 * next.
 */
public class GujToHin {

    private String convert(String input) {
        // TextUtils.isEmpty is true for null as well as "", and both return a single space rather
        // than an empty string.
        if (TextUtils.isEmpty(input))
            return " ";

        // Tokens are taken from the original input, but every replacement is applied to this
        // accumulating copy.
        String converted = input;

        // Each Gujarati character maps to the Devanagari character at the same index
        String conversionKey = "\u0a85\u0a86\u0a87\u0a88\u0a89\u0a8a\u0a8b\u0ae0\u0a8d\u0a8f\u0a90\u0a91\u0a93\u0a94\u0ad0\u0a95\u0a96\u0a97\u0a98\u0a99\u0a9a\u0a9b\u0a9c\u0a9d\u0a9e\u0a9f\u0aa0\u0aa1\u0aa2\u0aa3\u0aa4\u0aa5\u0aa6\u0aa7\u0aa8\u0aaa\u0aab\u0aac\u0aad\u0aae\u0aaf\u0ab0\u0ab2\u0ab3\u0ab5\u0ab6\u0ab7\u0ab8\u0ab9\u0ae6\u0ae7\u0ae8\u0ae9\u0aea\u0aeb\u0aec\u0aed\u0aee\u0aef'\u0abe'\u0abf'\u0ac0'\u0ac1'\u0ac2'\u0ac7'\u0ac8'\u0acb'\u0acc'\u0ac5'\u0ac9'\u0a82'\u0ac3'\u0acd'\u0a83'\u0a81'\u0abc\u0abd'\u0ac4.";
        // Must stay exactly as long as conversionKey and aligned with it. Apostrophes pair with
        // apostrophes, so they pass through unchanged, and the final '.' maps to the last
        // character here.
        String hindiKey = "\u0905\u0906\u0907\u0908\u0909\u090a\u090b\u0960\u090d\u090f\u0910\u0911\u0913\u0914\u0950\u0915\u0916\u0917\u0918\u0919\u091a\u091b\u091c\u091d\u091e\u091f\u0920\u0921\u0922\u0923\u0924\u0925\u0926\u0927\u0928\u092a\u092b\u092c\u092d\u092e\u092f\u0930\u0932\u0933\u0935\u0936\u0937\u0938\u0939\u0966\u0967\u0968\u0969\u096a\u096b\u096c\u096d\u096e\u096f'\u093e'\u093f'\u0940'\u0941'\u0942'\u0947'\u0948'\u094b'\u094c'\u0945'\u0949'\u0902'\u0943'\u094d'\u0903'\u0901'\u093c\u093d'\u0944\u0964";

        try {
            // Number words are substituted before the letter mapping below, so the Gujarati number
            // words come out in Devanagari as well. Integer.parseInt also accepts Unicode decimal
            // digits, so tokens written in Gujarati numerals are spelled out too. Tokens outside
            // the int range throw NumberFormatException and are left unchanged, and so are
            // negative numbers, which getNumToHindi does not take.
            for (String number : input.split(" ")) {
                try {
                    // Every word equal to the token is replaced, and no part of a longer word.
                    int value = Integer.parseInt(number);
                    // The lookarounds accept only a space or the string edge on either side, so in
                    // "a 12 b12" only the standalone 12 changes. Pattern.quote keeps a token such
                    // as "+5", which parseInt reads as 5, matched literally. A token 0 becomes
                    // unitlist[0], the empty string.
                    if (value >= 0)
                        converted = converted.replaceAll("(?<![^ ])" + Pattern.quote(number) + "(?![^ ])", getNumToHindi(value));
                } catch (NumberFormatException e) {
                    // not a number, leave the word as it is
                }
            }

            // Every target character lies outside the Gujarati block, so a character already
            // converted is never hit again by a later key, and the order of this loop does not
            // matter.
            for (int i = 0; i < conversionKey.length(); i++)
                converted = converted.replace(conversionKey.charAt(i), hindiKey.charAt(i));

        } catch (Exception e) {
            // Any failure, such as charAt running past a shorter hindiKey, returns whatever
            // substitutions were already made.
            return converted;
        }
        return converted;
    }

    /**
     * Builds the Gujarati words for a non-negative int by peeling off the largest place group
     * (crore 10^7, lakh 10^5, thousand, hundred), spelling its count recursively, then recursing
     * on the remainder. Negative input would index unitlist below zero and throw.
     */
    private String getNumToHindi(Integer num) {
        String attach, pre;

        // Never reassigned, so when a remainder is zero nothing is inserted, and the recursive
        // call on 0 returns "", leaving no trailing space.
        attach = "";

        String[] unitlist, tenslist;

        // Every value below 100 has its own whole entry, so no tens-plus-units assembly is needed.
        unitlist = new String[100];

        unitlist[0] = "";
        unitlist[1] = "\u0a8f\u0a95";
        unitlist[2] = "\u0aac\u0ac7";
        unitlist[3] = "\u0aa4\u0acd\u0ab0\u0aa3";
        unitlist[4] = "\u0a9a\u0abe\u0ab0";
        unitlist[5] = "\u0aaa\u0abe\u0a82\u0a9a";
        unitlist[6] = "\u0a9b";
        unitlist[7] = "\u0ab8\u0abe\u0aa4";
        unitlist[8] = "\u0a86\u0aa0";
        unitlist[9] = "\u0aa8\u0ab5";
        unitlist[10] = "\u0aa6\u0ab8";
        unitlist[11] = "\u0a85\u0a97\u0abf\u0aaf\u0abe\u0ab0";
        unitlist[12] = "\u0aac\u0abe\u0ab0";
        unitlist[13] = "\u0aa4\u0ac7\u0ab0";
        unitlist[14] = "\u0a9a\u0a89\u0aa6";
        unitlist[15] = "\u0aaa\u0a82\u0aa6\u0ab0";
        unitlist[16] = "\u0ab8\u0acb\u0ab3";
        unitlist[17] = "\u0ab8\u0aa4\u0acd\u0aa4\u0ab0";
        unitlist[18] = "\u0a85\u0aa2\u0abe\u0ab0";
        unitlist[19] = "\u0a93\u0a97\u0aa3\u0abf\u0ab8";
        unitlist[20] = "\u0ab5\u0ac0\u0ab8";
        unitlist[21] = "\u0a8f\u0a95\u0ab5\u0ac0\u0ab8";
        unitlist[22] = "\u0aac\u0abe\u0ab5\u0ac0\u0ab8";
        unitlist[23] = "\u0aa4\u0ac7\u0ab5\u0ac0\u0ab8";
        unitlist[24] = "\u0a9a\u0acb\u0ab5\u0ac0\u0ab8";
        unitlist[25] = "\u0aaa\u0a9a\u0acd\u0a9a\u0ac0\u0ab8";
        unitlist[26] = "\u0a9b\u0ab5\u0ac0\u0ab8";
        unitlist[27] = "\u0ab8\u0aa4\u0acd\u0aa4\u0abe\u0ab5\u0ac0\u0ab8";
        unitlist[28] = "\u0a85\u0aa0\u0acd\u0aa0\u0abe\u0ab5\u0ac0\u0ab8";
        unitlist[29] = "\u0a93\u0a97\u0aa3\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[30] = "\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[31] = "\u0a8f\u0a95\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[32] = "\u0aac\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[33] = "\u0aa4\u0ac7\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[34] = "\u0a9a\u0acb\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[35] = "\u0aaa\u0abe\u0a82\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[36] = "\u0a9b\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[37] = "\u0ab8\u0aa1\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[38] = "\u0a85\u0aa1\u0aa4\u0acd\u0ab0\u0ac0\u0ab8";
        unitlist[39] = "\u0a93\u0a97\u0aa3\u0a9a\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[40] = "\u0a9a\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[41] = "\u0a8f\u0a95\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[42] = "\u0aac\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[43] = "\u0aa4\u0acd\u0ab0\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[44] = "\u0a9a\u0ac1\u0a82\u0aae\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[45] = "\u0aaa\u0abf\u0ab8\u0acd\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[46] = "\u0a9b\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[47] = "\u0ab8\u0ac1\u0aa1\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[48] = "\u0a85\u0aa1\u0aa4\u0abe\u0ab2\u0ac0\u0ab8";
        unitlist[49] = "\u0a93\u0a97\u0aa3\u0aaa\u0a9a\u0abe\u0ab8";
        unitlist[50] = "\u0aaa\u0a9a\u0abe\u0ab8";
        unitlist[51] = "\u0a8f\u0a95\u0abe\u0ab5\u0aa8";
        unitlist[52] = "\u0aac\u0abe\u0ab5\u0aa8";
        unitlist[53] = "\u0aa4\u0acd\u0ab0\u0ac7\u0aaa\u0aa8";
        unitlist[54] = "\u0a9a\u0acb\u0aaa\u0aa8";
        unitlist[55] = "\u0aaa\u0a82\u0a9a\u0abe\u0ab5\u0aa8";
        unitlist[56] = "\u0a9b\u0aaa\u0acd\u0aaa\u0aa8";
        unitlist[57] = "\u0ab8\u0aa4\u0acd\u0aa4\u0abe\u0ab5\u0aa8";
        unitlist[58] = "\u0a85\u0aa0\u0acd\u0aa0\u0abe\u0ab5\u0aa8";
        unitlist[59] = "\u0a93\u0a97\u0aa3\u0ab8\u0abe\u0a88\u0aa0";
        unitlist[60] = "\u0ab8\u0abe\u0a88\u0aa0";
        unitlist[61] = "\u0a8f\u0a95\u0ab8\u0aa0";
        unitlist[62] = "\u0aac\u0abe\u0ab8\u0aa0";
        unitlist[63] = "\u0aa4\u0acd\u0ab0\u0ac7\u0ab8\u0aa0";
        unitlist[64] = "\u0a9a\u0acb\u0ab8\u0aa0";
        unitlist[65] = "\u0aaa\u0abe\u0a82\u0ab8\u0aa0";
        unitlist[66] = "\u0a9b\u0abe\u0ab8\u0aa0";
        unitlist[67] = "\u0ab8\u0aa1\u0ab8\u0aa0";
        unitlist[68] = "\u0a85\u0aa1\u0ab8\u0aa0";
        unitlist[69] = "\u0a85\u0a97\u0aa3\u0acb\u0ab8\u0abf\u0aa4\u0acd\u0aa4\u0ac7\u0ab0 ";
        unitlist[70] = "\u0ab8\u0abf\u0aa4\u0acd\u0aa4\u0ac7\u0ab0";
        unitlist[71] = "\u0a8f\u0a95\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[72] = "\u0aac\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[73] = "\u0aa4\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[74] = "\u0a9a\u0ac1\u0aae\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[75] = "\u0aaa\u0a82\u0a9a\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[76] = "\u0a9b\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[77] = "\u0ab8\u0abf\u0aa4\u0acd\u0aaf\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[78] = "\u0a87\u0aa0\u0acd\u0aaf\u0acb\u0aa4\u0ac7\u0ab0";
        unitlist[79] = "\u0a93\u0a97\u0aa3\u0abe\u0a8f\u0a82\u0ab8\u0ac0";
        unitlist[80] = "\u0a8f\u0a82\u0ab8\u0ac0";
        unitlist[81] = "\u0a8f\u0a95\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[82] = "\u0aac\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[83] = "\u0aa4\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[84] = "\u0a9a\u0acb\u0ab0\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[85] = "\u0aaa\u0a82\u0a9a\u0abe\u0ab8\u0ac0";
        unitlist[86] = "\u0a9b\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[87] = "\u0ab8\u0abf\u0aa4\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[88] = "\u0a88\u0aa0\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[89] = "\u0aa8\u0ac7\u0ab5\u0acd\u0aaf\u0abe\u0ab8\u0ac0";
        unitlist[90] = "\u0aa8\u0ac7\u0ab5\u0ac1\u0a82";
        unitlist[91] = "\u0a8f\u0a95\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[92] = "\u0aac\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[93] = "\u0aa4\u0acd\u0ab0\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[94] = "\u0a9a\u0acb\u0ab0\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[95] = "\u0aaa\u0a82\u0a9a\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[96] = "\u0a9b\u0aa8\u0acd\u0aa8\u0ac1\u0a82";
        unitlist[97] = "\u0ab8\u0aa4\u0acd\u0aa4\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[98] = "\u0a85\u0aa0\u0acd\u0aa0\u0abe\u0aa3\u0ac1\u0a82";
        unitlist[99] = "\u0aa8\u0ab5\u0acd\u0ab5\u0abe\u0aa3\u0ac1\u0a82";

        // hundred, thousand, lakh, crore
        tenslist = new String[]{"\u0ab8\u0acb", "\u0ab9\u0a9c\u0abe\u0ab0", "\u0ab2\u0abe\u0a96", "\u0a95\u0ab0\u0acb\u0aa1\u0abc"};

        if (num < 100)
            return unitlist[num];

        else if (num < 1000) {
            pre = unitlist[num / 100];
            // Only when the hundreds count is 2 is unitlist[2] cut to its first character before
            // the hundred word.
            if (pre.equals("\u0aac\u0ac7"))
                pre = "\u0aac";
            return pre + tenslist[0] + (num % 100 != 0 ? " " : attach)
                    + getNumToHindi(num % 100);
        }

        else if (num < 100000) {
            // For 1500: getNumToHindi(1) gives unitlist[1], then tenslist[1], a space, and
            // getNumToHindi(500), which is unitlist[5] plus tenslist[0] with nothing after it.
            return getNumToHindi(num / 1000) + tenslist[1]
                    + (num % 1000 != 0 ? " " : attach) + getNumToHindi(num % 1000);
        }

        else if (num < 10000000) {
            // For 250000: getNumToHindi(2) gives unitlist[2] unshortened, since the shortening is
            // applied only in the hundreds branch, then tenslist[2], and nothing more because the
            // remainder is 0.
            return getNumToHindi(num / 100000) + tenslist[2]
                    + (num % 100000 != 0 ? " " : attach) + getNumToHindi(num % 100000);
        }

        else
            return getNumToHindi(num / 10000000) + tenslist[3]
                    + (num % 10000000 != 0 ? " " : attach) + getNumToHindi(num % 10000000);
    }

    /**
     * Public entry point. It returns " " for null or empty text, and otherwise returns the
     * converted string, which may be only partly converted if an exception occurred.
     */
    public String getHindiText(String text) {
        return convert(text);

    }

}
