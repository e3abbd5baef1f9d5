/*
 * Holds two kinds of compile-time data and nothing else: int arrays of ids, and int constants that
 * name positions inside those arrays. A lookup pairs one array with one index, and nothing here
 * ties an index to its array, so the only check is the array bounds at run time. Every array lists
 * its ids in strictly ascending order. Index values run from 0 to 62 and array lengths from 1 to
 * 67. The class has no methods, no instances and no mutable fields of its own, so no call order
 * applies.
 */
package app.ui.styles;

/** Styleable attribute indices and the attribute id arrays they index into. */
public final class StyleIds {

  /**
   * Each index is a constant variable initialised from a literal, so the Java compiler copies its
   * value into every class that reads it. Changing a number here reaches callers only after they
   * are recompiled, and a stale caller keeps the old position silently.
   */
  public static final int indexA = 5;
  public static final int indexA0 = 0;
  public static final int indexA1 = 2;
  public static final int indexA2 = 4;
  /**
   * Several constants hold the same number, here indexA1 and indexA3 are both 2. They are
   * interchangeable as ints, so the value alone does not show which array or entry a caller meant;
   * only the array it is paired with does.
   */
  public static final int indexA3 = 2;
  public static final int indexA4 = 0;
  /**
   * Worked bound: indexA5 is 52, which selects the 53rd element, so the array it is paired with
   * needs at least 53 entries. Of the arrays below only idsZ4, with 67 entries, is that long;
   * reading idsBigJ (46 entries) at 52 would throw ArrayIndexOutOfBoundsException.
   */
  public static final int indexA5 = 52;
  public static final int indexB = 6;
  public static final int indexB0 = 1;
  public static final int indexB2 = 5;
  public static final int indexB3 = 3;
  public static final int indexB4 = 1;
  /**
   * The constants ending in 5 span 0 to 62, the widest range in this class. With 67 entries, idsZ4
   * is the only array here whose positions reach every one of them.
   */
  public static final int indexB5 = 55;
  public static final int indexC = 7;
  public static final int indexC0 = 2;
  public static final int indexC1 = 0;
  public static final int indexC2 = 6;
  public static final int indexC3 = 4;
  public static final int indexC4 = 2;
  public static final int indexC5 = 56;
  public static final int indexD = 8;
  public static final int indexD0 = 3;
  public static final int indexD2 = 10;
  public static final int indexD3 = 5;
  public static final int indexD4 = 3;
  public static final int indexD5 = 57;
  public static final int indexE = 9;
  public static final int indexE0 = 4;
  public static final int indexE1 = 0;
  public static final int indexE2 = 11;
  public static final int indexE3 = 6;
  public static final int indexE4 = 4;
  public static final int indexE5 = 58;
  public static final int indexF = 10;
  public static final int indexF0 = 5;
  public static final int indexF1 = 1;
  public static final int indexF3 = 7;
  public static final int indexF4 = 5;
  public static final int indexF5 = 59;
  public static final int indexG = 11;
  public static final int indexG0 = 6;
  public static final int indexG1 = 2;
  public static final int indexG2 = 0;
  public static final int indexG4 = 6;
  public static final int indexG5 = 60;
  public static final int indexH1 = 3;
  public static final int indexH2 = 1;
  public static final int indexH3 = 0;
  public static final int indexH4 = 7;
  public static final int indexH5 = 61;
  /**
   * indexI drops back to 3 after the run indexA to indexG (5 to 11). Equal or lower values further
   * down are positions in their own sequence, not a continuation of the one above.
   */
  public static final int indexI = 3;
  public static final int indexI0 = 0;
  public static final int indexI1 = 4;
  public static final int indexI4 = 8;
  public static final int indexI5 = 62;
  public static final int indexJ0 = 1;
  public static final int indexJ1 = 5;
  public static final int indexJ2 = 0;
  public static final int indexJ3 = 0;
  public static final int indexJ4 = 9;
  /**
   * indexK through indexZ form one unbroken run from 0 to 15, sixteen consecutive positions. Any
   * array used with all of them needs at least 16 entries; idsJ4 has exactly 16 and idsO0 has 17.
   */
  public static final int indexK = 0;
  public static final int indexK1 = 6;
  public static final int indexK2 = 1;
  public static final int indexK3 = 1;
  public static final int indexK4 = 10;
  /**
   * indexK5, indexL5 and indexM5 are 0, 1 and 2, while the other constants ending in 5 sit between
   * 26 and 62. A small value is a valid position in any array, including short ones, so pairing it
   * with the wrong array fails silently instead of throwing.
   */
  public static final int indexK5 = 0;
  public static final int indexL = 1;
  public static final int indexL0 = 0;
  public static final int indexL1 = 7;
  public static final int indexL3 = 2;
  public static final int indexL4 = 11;
  public static final int indexL5 = 1;
  public static final int indexM = 2;
  public static final int indexM0 = 1;
  public static final int indexM1 = 8;
  public static final int indexM2 = 0;
  public static final int indexM3 = 3;
  public static final int indexM4 = 12;
  public static final int indexM5 = 2;
  public static final int indexN = 3;
  public static final int indexN0 = 2;
  public static final int indexN1 = 9;
  public static final int indexN2 = 1;
  public static final int indexN3 = 4;
  public static final int indexN4 = 13;
  public static final int indexO = 4;
  public static final int indexO1 = 10;
  public static final int indexO3 = 5;
  public static final int indexO4 = 14;
  public static final int indexP = 5;
  public static final int indexP0 = 0;
  public static final int indexP1 = 11;
  public static final int indexP2 = 0;
  public static final int indexP3 = 6;
  public static final int indexP4 = 15;
  public static final int indexQ = 6;
  public static final int indexQ0 = 1;
  public static final int indexQ1 = 12;
  public static final int indexQ2 = 1;
  public static final int indexQ3 = 7;
  public static final int indexQ4 = 16;
  public static final int indexR = 7;
  public static final int indexR0 = 2;
  public static final int indexR1 = 13;
  public static final int indexR2 = 2;
  public static final int indexR3 = 8;
  public static final int indexR4 = 17;
  public static final int indexS = 8;
  public static final int indexS0 = 3;
  public static final int indexS1 = 14;
  public static final int indexS3 = 9;
  public static final int indexS4 = 18;
  public static final int indexT = 9;
  public static final int indexT0 = 4;
  public static final int indexT1 = 15;
  public static final int indexT2 = 0;
  public static final int indexT3 = 10;
  public static final int indexT4 = 19;
  public static final int indexU = 10;
  public static final int indexU0 = 5;
  public static final int indexU1 = 16;
  public static final int indexU2 = 1;
  public static final int indexU3 = 11;
  public static final int indexU4 = 20;
  public static final int indexV = 11;
  public static final int indexV0 = 6;
  /**
   * indexV1 is 19, although the constants ending in 1 before it climb by one to 16. Positions 17
   * and 18 have no constant of that suffix, so entries can exist that no name here points to.
   */
  public static final int indexV1 = 19;
  public static final int indexV2 = 2;
  public static final int indexV3 = 12;
  public static final int indexV4 = 21;
  public static final int indexW = 12;
  public static final int indexW0 = 7;
  public static final int indexW1 = 20;
  public static final int indexW3 = 13;
  public static final int indexW4 = 22;
  public static final int indexX = 13;
  public static final int indexX0 = 8;
  public static final int indexX2 = 0;
  public static final int indexX3 = 14;
  public static final int indexX4 = 23;
  public static final int indexY = 14;
  public static final int indexY0 = 9;
  public static final int indexY1 = 0;
  public static final int indexY3 = 15;
  public static final int indexY4 = 24;
  public static final int indexZ = 15;
  public static final int indexZ0 = 10;
  public static final int indexZ1 = 1;
  public static final int indexZ2 = 0;
  public static final int indexZ3 = 16;
  public static final int indexZ4 = 25;
  public static final int indexLa0 = 16;
  public static final int indexLa1 = 11;
  public static final int indexLa2 = 2;
  public static final int indexLa4 = 17;
  public static final int indexLa5 = 26;
  /**
   * indexLb starts a new run at 0 that climbs by one through indexLi (7). It overlaps in value
   * with the indexK run, so the two are told apart only by the array each is used with.
   */
  public static final int indexLb = 0;
  public static final int indexLb0 = 17;
  public static final int indexLb1 = 12;
  public static final int indexLb3 = 0;
  public static final int indexLb4 = 18;
  public static final int indexLb5 = 27;
  public static final int indexLc = 1;
  public static final int indexLc0 = 18;
  public static final int indexLc1 = 13;
  public static final int indexLc2 = 1;
  public static final int indexLc4 = 19;
  public static final int indexLc5 = 28;
  public static final int indexLd = 2;
  public static final int indexLd0 = 19;
  public static final int indexLd1 = 14;
  public static final int indexLd2 = 2;
  public static final int indexLd3 = 0;
  public static final int indexLd4 = 20;
  public static final int indexLd5 = 29;
  public static final int indexLe = 3;
  public static final int indexLe0 = 20;
  public static final int indexLe1 = 15;
  public static final int indexLe2 = 3;
  public static final int indexLe3 = 1;
  public static final int indexLe4 = 21;
  public static final int indexLe5 = 30;
  public static final int indexLf = 4;
  public static final int indexLf0 = 21;
  public static final int indexLf1 = 16;
  public static final int indexLf2 = 4;
  public static final int indexLf3 = 2;
  public static final int indexLf4 = 22;
  public static final int indexLf5 = 31;
  public static final int indexLg = 5;
  public static final int indexLg0 = 22;
  public static final int indexLg2 = 6;
  public static final int indexLg3 = 3;
  public static final int indexLg4 = 23;
  public static final int indexLg5 = 32;
  public static final int indexLh = 6;
  public static final int indexLh0 = 23;
  public static final int indexLh1 = 0;
  public static final int indexLh2 = 7;
  public static final int indexLh3 = 4;
  public static final int indexLh4 = 24;
  public static final int indexLh5 = 33;
  public static final int indexLi = 7;
  public static final int indexLi0 = 24;
  public static final int indexLi1 = 1;
  public static final int indexLi2 = 8;
  public static final int indexLi3 = 5;
  public static final int indexLi4 = 25;
  public static final int indexLi5 = 34;
  public static final int indexLj0 = 25;
  public static final int indexLj2 = 9;
  public static final int indexLj3 = 6;
  public static final int indexLj5 = 35;
  /**
   * indexLk4 resets the constants ending in 4 to 0 after indexLi4 reached 25. Counting from here,
   * indexLy4 returns to 0 again, so one suffix spans several separate sequences.
   */
  public static final int indexLk = 0;
  public static final int indexLk0 = 26;
  public static final int indexLk1 = 0;
  public static final int indexLk3 = 7;
  public static final int indexLk4 = 0;
  public static final int indexLk5 = 36;
  public static final int indexLl = 1;
  public static final int indexLl0 = 27;
  public static final int indexLl1 = 2;
  public static final int indexLl2 = 0;
  public static final int indexLl3 = 8;
  public static final int indexLl4 = 1;
  public static final int indexLl5 = 37;
  public static final int indexLm0 = 28;
  public static final int indexLm1 = 3;
  public static final int indexLm2 = 1;
  public static final int indexLm3 = 9;
  public static final int indexLm4 = 2;
  public static final int indexLm5 = 38;
  public static final int indexLn = 0;
  public static final int indexLn0 = 29;
  public static final int indexLn1 = 4;
  public static final int indexLn2 = 2;
  public static final int indexLn4 = 3;
  public static final int indexLn5 = 39;
  public static final int indexLo = 1;
  public static final int indexLo0 = 30;
  public static final int indexLo1 = 5;
  public static final int indexLo2 = 3;
  public static final int indexLo3 = 0;
  public static final int indexLo4 = 4;
  public static final int indexLo5 = 40;
  public static final int indexLp = 2;
  public static final int indexLp0 = 31;
  public static final int indexLp2 = 4;
  public static final int indexLp3 = 1;
  public static final int indexLp4 = 5;
  public static final int indexLp5 = 41;
  public static final int indexLq = 3;
  public static final int indexLq0 = 32;
  public static final int indexLq1 = 0;
  public static final int indexLq2 = 5;
  public static final int indexLq3 = 2;
  public static final int indexLq4 = 6;
  public static final int indexLq5 = 42;
  public static final int indexLr = 4;
  public static final int indexLr0 = 33;
  public static final int indexLr1 = 1;
  public static final int indexLr2 = 6;
  public static final int indexLr3 = 3;
  public static final int indexLr4 = 7;
  public static final int indexLr5 = 43;
  public static final int indexLs = 5;
  public static final int indexLs0 = 34;
  public static final int indexLs2 = 7;
  public static final int indexLs3 = 4;
  public static final int indexLs4 = 8;
  public static final int indexLs5 = 44;
  public static final int indexLt = 6;
  public static final int indexLt0 = 35;
  public static final int indexLt1 = 0;
  public static final int indexLt2 = 8;
  public static final int indexLt3 = 5;
  public static final int indexLt4 = 9;
  public static final int indexLt5 = 45;
  public static final int indexLu0 = 36;
  public static final int indexLu2 = 9;
  public static final int indexLu3 = 6;
  public static final int indexLu4 = 10;
  public static final int indexLu5 = 46;
  public static final int indexLv = 0;
  public static final int indexLv0 = 37;
  public static final int indexLv1 = 0;
  public static final int indexLv3 = 9;
  /**
   * indexLv4 is 12 and the next constant of this suffix, indexLw4, is 14, so position 13 has no
   * name in this sequence. Inserting an id into an array moves every later position by one, so
   * each constant at or above the insertion point has to move with it.
   */
  public static final int indexLv4 = 12;
  public static final int indexLv5 = 47;
  public static final int indexLw = 1;
  public static final int indexLw0 = 39;
  public static final int indexLw1 = 1;
  public static final int indexLw2 = 0;
  public static final int indexLw3 = 10;
  public static final int indexLw4 = 14;
  public static final int indexLw5 = 48;
  public static final int indexLx = 2;
  public static final int indexLx0 = 40;
  public static final int indexLx2 = 1;
  public static final int indexLx5 = 49;
  public static final int indexLy = 3;
  public static final int indexLy0 = 41;
  public static final int indexLy1 = 0;
  public static final int indexLy2 = 2;
  public static final int indexLy3 = 0;
  public static final int indexLy4 = 0;
  public static final int indexLy5 = 50;
  public static final int indexLz = 4;
  public static final int indexLz1 = 1;
  public static final int indexLz2 = 3;
  public static final int indexLz3 = 1;
  public static final int indexLz5 = 51;

  /**
   * The arrays are plain int[] objects rather than constants, so callers read them by reference,
   * and they are not copied in at compile time the way the index constants are. Each lists its ids
   * in strictly ascending order, and the index constants are positions in that order.
   */
  public static final int[] idsA = new int[] {
  16842964, 16843919, 16844096, 2130968930,
  2130968952, 2130969166, 2130969167, 2130969469, };

  /**
   * Two entries, so only index values 0 and 1 are in bounds for this array; anything higher throws
   * when read.
   */
  public static final int[] idsJ = new int[] {
  2130969164, 2130969165, };

  public static final int[] idsM = new int[] {
  2130968665, 2130968676, 2130968678, 2130969036,
  2130969232, 2130969283, 2130969627, };

  /**
   * 2130969424 and 2130969427 also occur in idsBigJ, idsD1, idsV2, idsL2, idsN3 and idsZ4. A value
   * found in an array does not reveal which array it came from; its position differs from array to
   * array.
   */
  public static final int[] idsU = new int[] {
  16843840, 2130968674, 2130968685, 2130968686,
  2130968687, 2130968688, 2130968689, 2130968691,
  2130968692, 2130968693, 2130969014, 2130969424,
  2130969427, };

  public static final int[] idsH = new int[] {
  16843071, 16843072, 2130968726, 2130968727,
  2130968728, 2130968730, 2130968731, 2130968732,
  2130968843, 2130968844, 2130968846, 2130968847,
  2130968849, };

  /**
   * 46 entries, valid positions 0 to 45, which makes this the second longest array here.
   */
  public static final int[] idsBigJ = new int[] {
  16842804, 16842901, 16842904, 16842923,
  16843039, 16843087, 16843237, 2130968739,
  2130968740, 2130968743, 2130968744, 2130968746,
  2130968747, 2130968748, 2130968750, 2130968751,
  2130968752, 2130968753, 2130968754, 2130968755,
  2130968756, 2130968761, 2130968762, 2130968763,
  2130968765, 2130968788, 2130968789, 2130968790,
  2130968791, 2130968792, 2130968793, 2130968794,
  2130968941, 2130969026, 2130969039, 2130969043,
  2130969392, 2130969424, 2130969427, 2130969435,
  2130969544, 2130969549, };

  public static final int[] idsZ0 = new int[] {
  2130968738, 2130968757, 2130968758, 2130968759,
  2130969422, 2130969441, 2130969442, };

  public static final int[] idsH0 = new int[] {
  2130968784, 2130968787, };

  public static final int[] idsK0 = new int[] {
  2130968785, 2130969224, 2130969423, };

  /**
   * 17 entries, valid positions 0 to 16. The unbroken run indexK to indexZ (0 to 15) stays inside
   * that range.
   */
  public static final int[] idsO0 = new int[] {
  2130968799, 2130968800, 2130968850, 2130968954,
  2130968955, 2130968956, 2130968957, 2130968958,
  2130968959, 2130968960, 2130969235, 2130969413,
  2130969415, 2130969470, 2130969570, 2130969571,
  2130969581, };

  public static final int[] idsG1 = new int[] {
  2130969101, 2130969102, };

  public static final int[] idsJ1 = new int[] {
  2130968798, 2130968930, 2130968961, 2130969026,
  2130969435, 2130969439, };

  public static final int[] idsP1 = new int[] {
  2130968683, 2130968684, };

  /**
   * This single-element array holds the same value as the first entry of idsP1. Only index 0 is in
   * bounds here, so a constant meant for idsP1 with value 1 would throw if read against this
   * array.
   */
  public static final int[] idsS1 = new int[] {
  2130968683, };

  public static final int[] idsU1 = new int[] {
  2130969078, 2130969170, };

  public static final int[] idsX1 = new int[] {
  16843017, 16843264, 2130969011, };

  public static final int[] idsB1 = new int[] {
  16843296, };

  public static final int[] idsD1 = new int[] {
  16842964, 16843191, 16843192, 16843193,
  16843194, 16843237, 2130968674, 2130968675,
  2130968859, 2130968930, 2130969038, 2130969040,
  2130969041, 2130969042, 2130969044, 2130969045,
  2130969392, 2130969424, 2130969427, 2130969471,
  2130969472, };

  public static final int[] idsX1b = new int[] {
  2130968737, 2130969422, 2130969442, };

  public static final int[] idsB2 = new int[] {
  16843277, 2130968887, 2130968888, 2130968889,
  2130968890, 2130969281, 2130969380, 2130969648,
  2130969649, 2130969650, };

  public static final int[] idsK2 = new int[] {
  16843191, 16843192, 16843193, 16843194,
  2130969062, 2130969071, 2130969072, 2130969079,
  2130969080, 2130969084, };

  public static final int[] idsV2 = new int[] {
  16843237, 2130968729, 2130968739, 2130968741,
  2130968742, 2130968743, 2130969392, 2130969424,
  2130969427, 2130969465, 2130969471, 2130969472, };

  /**
   * idsF2 and idsI2 hold the same two values in the same order but are separate array objects.
   * Comparing them with == gives false, while java.util.Arrays.equals gives true.
   */
  public static final int[] idsF2 = new int[] {
  2130968724, 2130969625, };

  public static final int[] idsI2 = new int[] {
  2130968724, 2130969625, };

  public static final int[] idsL2 = new int[] {
  2130969424, 2130969427, };

  public static final int[] idsO2 = new int[] {
  16843958, 16844159, 2130969169, };

  /**
   * Shares its last two values with idsO2 and differs only in the first. The first entry stays the
   * smallest, which keeps the ascending order that the positions depend on.
   */
  public static final int[] idsS2 = new int[] {
  16842804, 16844159, 2130969169, };

  public static final int[] idsW2 = new int[] {
  2130969277, };

  public static final int[] idsY2 = new int[] {
  2130969224, };

  public static final int[] idsA3 = new int[] {
  2130968690, };

  /**
   * Ten entries, so positions 0 to 9 are in bounds. The values rise by one except for a jump of
   * two, from 2130968858 to 2130968860.
   */
  public static final int[] idsC3 = new int[] {
  2130968854, 2130968855, 2130968856, 2130968857,
  2130968858, 2130968860, 2130968861, 2130968862,
  2130968863, 2130968864, };

  public static final int[] idsN3 = new int[] {
  2130968843, 2130968844, 2130968845, 2130968846,
  2130968847, 2130968848, 2130968849, 2130969424,
  2130969427, 2130969471, 2130969472, };

  public static final int[] idsX3 = new int[] {
  16843039, 2130968609, 2130968637, 2130968671,
  2130968674, 2130968675, 2130968930, 2130969230, };

  public static final int[] idsG3 = new int[] {
  2130969625, };

  /**
   * 26 entries, valid positions 0 to 25, which matches the top of the first run of constants
   * ending in 4 (indexA4 = 0 up to indexLi4 = 25).
   */
  public static final int[] idsI3 = new int[] {
  2130969487, 2130969488, 2130969489, 2130969490,
  2130969491, 2130969492, 2130969493, 2130969494,
  2130969495, 2130969496, 2130969497, 2130969498,
  2130969499, 2130969500, 2130969501, 2130969502,
  2130969503, 2130969504, 2130969505, 2130969506,
  2130969507, 2130969508, 2130969509, 2130969511,
  2130969512, 2130969513, };

  /**
   * 16 entries, valid positions 0 to 15. The ascending order puts the smaller values first, ahead
   * of the 2130969000 range.
   */
  public static final int[] idsJ4 = new int[] {
  16842901, 16842902, 16842903, 16842904,
  16842906, 16842907, 16843105, 16843106,
  16843107, 16843108, 16843692, 16844165,
  2130969000, 2130969009, 2130969519, 2130969547, };

  public static final int[] idsX4 = new int[] {
  2130969545, };

  /**
   * 67 entries, valid positions 0 to 66, the longest array here. Reading it at indexI5 = 62
   * returns the 63rd value, 2130969459. Inserting an id before that position would shift the
   * result by one for every caller using 62.
   */
  public static final int[] idsZ4 = new int[] {
  16842766, 16842906, 16843088, 2130968700,
  2130968701, 2130968702, 2130968703, 2130968704,
  2130968705, 2130968706, 2130968707, 2130968708,
  2130968709, 2130968710, 2130968865, 2130968866,
  2130968867, 2130968868, 2130968869, 2130968870,
  2130968933, 2130968934, 2130968935, 2130968936,
  2130968937, 2130968938, 2130968943, 2130968944,
  2130968945, 2130968946, 2130968947, 2130968948,
  2130968949, 2130968953, 2130969021, 2130969022,
  2130969023, 2130969024, 2130969030, 2130969031,
  2130969032, 2130969033, 2130969305, 2130969306,
  2130969307, 2130969308, 2130969309, 2130969320,
  2130969321, 2130969322, 2130969332, 2130969333,
  2130969334, 2130969424, 2130969427, 2130969457,
  2130969458, 2130969459, 2130969460, 2130969461,
  2130969479, 2130969480, 2130969481, };

  /**
   * Three entries in ascending order, valid positions 0 to 2. Its first value is also the first
   * entry of idsBigJ and of idsS2.
   */
  public static final int[] idsJ5 = new int[] {
  16842804, 2130968939, 2130968940, };

}
