/*
 * Gathers int constants under readable field names for the rest of the app. The first block holds
 * literal numbers in letter series, upperResource and lowerResource, each with a base field and
 * suffixes 0, 1 and 2. The second block takes each value from the same-named field of the
 * generated R.id class. Because of that second block, removing or renaming a view id in the
 * resources makes this class fail to compile instead of leaving a dangling number. The class
 * declares no methods and every field is a static final int, so fields can be read in any order.
 */
package app.resources;

/**
 * Every member is static, so callers read ResourceIds.fieldName directly and never need an
 * instance.
 */
public final class ResourceIds {
    /**
     * Each literal field is a compile-time constant, so the compiler copies its number into every
     * class that reads it; after changing a value here, recompile those classes or they keep using
     * the old number.
     */
    public static final int upperResourceA = 2131296391;
    /**
     * Letters A through O carry four fields each, a base field plus suffixes 0, 1 and 2, and each
     * suffix forms its own series whose values rise with the letter, e.g. upperResourceA0 is
     * 2131296691, B0 2131296692 and C0 2131296715.
     */
    public static final int upperResourceA0 = 2131296691;
    public static final int upperResourceA1 = 2131297007;
    /**
     * upperResourceA2, 2131297346, opens the 2 series one above lowerResourceZ2, 2131297345;
     * across the literal block the order lower base, upper base, lower 0, upper 0, lower 1, upper
     * 1, lower 2, upper 2 rises strictly, so no two literal fields share a value.
     */
    public static final int upperResourceA2 = 2131297346;
    public static final int upperResourceB = 2131296392;
    public static final int upperResourceB0 = 2131296692;
    /**
     * The gaps between letters are not uniform, so no value can be computed from a neighbour: A1,
     * B1 and C1 are 2131297007, 2131297008 and 2131297009, but D1 is 2131297020, eleven higher.
     */
    public static final int upperResourceB1 = 2131297008;
    public static final int upperResourceB2 = 2131297358;
    public static final int upperResourceC = 2131296393;
    public static final int upperResourceC0 = 2131296715;
    public static final int upperResourceC1 = 2131297009;
    public static final int upperResourceC2 = 2131297368;
    public static final int upperResourceD = 2131296394;
    public static final int upperResourceD0 = 2131296719;
    public static final int upperResourceD1 = 2131297020;
    public static final int upperResourceD2 = 2131297369;
    public static final int upperResourceE = 2131296395;
    public static final int upperResourceE0 = 2131296734;
    public static final int upperResourceE1 = 2131297025;
    public static final int upperResourceE2 = 2131297380;
    public static final int upperResourceF = 2131296396;
    public static final int upperResourceF0 = 2131296736;
    public static final int upperResourceF1 = 2131297029;
    public static final int upperResourceF2 = 2131297385;
    /**
     * The base series jumps here: upperResourceF is 2131296396 and upperResourceG is 2131296405,
     * nine apart, and upperResourceH is then 2131296421.
     */
    public static final int upperResourceG = 2131296405;
    public static final int upperResourceG0 = 2131296737;
    public static final int upperResourceG1 = 2131297038;
    public static final int upperResourceG2 = 2131297386;
    public static final int upperResourceH = 2131296421;
    public static final int upperResourceH0 = 2131296766;
    public static final int upperResourceH1 = 2131297043;
    public static final int upperResourceH2 = 2131297387;
    public static final int upperResourceI = 2131296422;
    public static final int upperResourceI0 = 2131296773;
    public static final int upperResourceI1 = 2131297062;
    public static final int upperResourceI2 = 2131297388;
    public static final int upperResourceJ = 2131296423;
    public static final int upperResourceJ0 = 2131296779;
    public static final int upperResourceJ1 = 2131297070;
    public static final int upperResourceJ2 = 2131297389;
    public static final int upperResourceK = 2131296425;
    public static final int upperResourceK0 = 2131296792;
    public static final int upperResourceK1 = 2131297093;
    public static final int upperResourceK2 = 2131297390;
    public static final int upperResourceL = 2131296426;
    public static final int upperResourceL0 = 2131296794;
    public static final int upperResourceL1 = 2131297098;
    /**
     * From upperResourceF2, 2131297385, to upperResourceL2, 2131297391, the 2 series rises by
     * exactly one per letter, then steps to 2131297396 at M2.
     */
    public static final int upperResourceL2 = 2131297391;
    public static final int upperResourceM = 2131296431;
    public static final int upperResourceM0 = 2131296801;
    public static final int upperResourceM1 = 2131297099;
    public static final int upperResourceM2 = 2131297396;
    public static final int upperResourceN = 2131296442;
    public static final int upperResourceN0 = 2131296809;
    public static final int upperResourceN1 = 2131297100;
    public static final int upperResourceN2 = 2131297402;
    public static final int upperResourceO = 2131296443;
    public static final int upperResourceO0 = 2131296833;
    public static final int upperResourceO1 = 2131297101;
    /**
     * upperResourceO2 is the last field of the upper 2 series; no upperResource field with suffix
     * 2 exists for P through Z, so such a reference fails to compile.
     */
    public static final int upperResourceO2 = 2131297405;
    /**
     * From P to Z each letter has only a base, 0 and 1 field, which makes 93 upperResource fields
     * in all: 15 letters with four and 11 with three.
     */
    public static final int upperResourceP = 2131296444;
    public static final int upperResourceP0 = 2131296834;
    public static final int upperResourceP1 = 2131297102;
    public static final int upperResourceQ = 2131296445;
    public static final int upperResourceQ0 = 2131296835;
    public static final int upperResourceQ1 = 2131297103;
    public static final int upperResourceR = 2131296446;
    public static final int upperResourceR0 = 2131296836;
    public static final int upperResourceR1 = 2131297105;
    /**
     * upperResourceS, 2131296465, is 19 above upperResourceR, 2131296446, one of the larger gaps
     * in the base series.
     */
    public static final int upperResourceS = 2131296465;
    public static final int upperResourceS0 = 2131296852;
    public static final int upperResourceS1 = 2131297110;
    public static final int upperResourceT = 2131296466;
    public static final int upperResourceT0 = 2131296853;
    public static final int upperResourceT1 = 2131297113;
    public static final int upperResourceU = 2131296476;
    public static final int upperResourceU0 = 2131296854;
    public static final int upperResourceU1 = 2131297119;
    public static final int upperResourceV = 2131296480;
    public static final int upperResourceV0 = 2131296855;
    public static final int upperResourceV1 = 2131297120;
    public static final int upperResourceW = 2131296484;
    public static final int upperResourceW0 = 2131296861;
    public static final int upperResourceW1 = 2131297128;
    public static final int upperResourceX = 2131296486;
    public static final int upperResourceX0 = 2131296882;
    public static final int upperResourceX1 = 2131297140;
    public static final int upperResourceY = 2131296502;
    public static final int upperResourceY0 = 2131296883;
    public static final int upperResourceY1 = 2131297152;
    public static final int upperResourceZ = 2131296503;
    public static final int upperResourceZ0 = 2131296884;
    /**
     * upperResourceZ1, 2131297163, closes the upper 1 series two below lowerResourceA2,
     * 2131297165, which keeps the interleaved order intact.
     */
    public static final int upperResourceZ1 = 2131297163;
    /**
     * Unlike the upper block, every letter A through Z here has all four fields, 104 in total;
     * lowerResourceA, 2131296295, is the smallest literal in the class.
     */
    public static final int lowerResourceA = 2131296295;
    /**
     * lowerResourceA0, 2131296504, follows directly on upperResourceZ, 2131296503, so the lower 0
     * series continues where the upper base series ends.
     */
    public static final int lowerResourceA0 = 2131296504;
    public static final int lowerResourceA1 = 2131296885;
    public static final int lowerResourceA2 = 2131297165;
    public static final int lowerResourceB = 2131296296;
    public static final int lowerResourceB0 = 2131296505;
    public static final int lowerResourceB1 = 2131296888;
    public static final int lowerResourceB2 = 2131297167;
    /**
     * lowerResourceB to lowerResourceC skips from 2131296296 to 2131296332, a gap of 36.
     */
    public static final int lowerResourceC = 2131296332;
    public static final int lowerResourceC0 = 2131296506;
    public static final int lowerResourceC1 = 2131296889;
    public static final int lowerResourceC2 = 2131297178;
    public static final int lowerResourceD = 2131296333;
    public static final int lowerResourceD0 = 2131296507;
    public static final int lowerResourceD1 = 2131296922;
    public static final int lowerResourceD2 = 2131297183;
    public static final int lowerResourceE = 2131296334;
    public static final int lowerResourceE0 = 2131296508;
    public static final int lowerResourceE1 = 2131296923;
    public static final int lowerResourceE2 = 2131297185;
    public static final int lowerResourceF = 2131296335;
    public static final int lowerResourceF0 = 2131296519;
    public static final int lowerResourceF1 = 2131296924;
    public static final int lowerResourceF2 = 2131297186;
    public static final int lowerResourceG = 2131296336;
    public static final int lowerResourceG0 = 2131296520;
    public static final int lowerResourceG1 = 2131296925;
    public static final int lowerResourceG2 = 2131297187;
    /**
     * lowerResourceH, 2131296368, is 32 above lowerResourceG; from lowerResourceM, 2131296377, to
     * lowerResourceZ, 2131296390, the base series then rises by exactly one per letter.
     */
    public static final int lowerResourceH = 2131296368;
    public static final int lowerResourceH0 = 2131296521;
    public static final int lowerResourceH1 = 2131296930;
    public static final int lowerResourceH2 = 2131297219;
    public static final int lowerResourceI = 2131296369;
    public static final int lowerResourceI0 = 2131296522;
    public static final int lowerResourceI1 = 2131296931;
    public static final int lowerResourceI2 = 2131297221;
    public static final int lowerResourceJ = 2131296370;
    public static final int lowerResourceJ0 = 2131296523;
    public static final int lowerResourceJ1 = 2131296932;
    public static final int lowerResourceJ2 = 2131297222;
    public static final int lowerResourceK = 2131296374;
    public static final int lowerResourceK0 = 2131296524;
    public static final int lowerResourceK1 = 2131296933;
    public static final int lowerResourceK2 = 2131297223;
    public static final int lowerResourceL = 2131296375;
    public static final int lowerResourceL0 = 2131296525;
    public static final int lowerResourceL1 = 2131296934;
    public static final int lowerResourceL2 = 2131297244;
    public static final int lowerResourceM = 2131296377;
    public static final int lowerResourceM0 = 2131296552;
    public static final int lowerResourceM1 = 2131296935;
    public static final int lowerResourceM2 = 2131297255;
    public static final int lowerResourceN = 2131296378;
    public static final int lowerResourceN0 = 2131296554;
    public static final int lowerResourceN1 = 2131296937;
    public static final int lowerResourceN2 = 2131297274;
    public static final int lowerResourceO = 2131296379;
    public static final int lowerResourceO0 = 2131296557;
    /**
     * lowerResourceO1, 2131296975, is 38 above lowerResourceN1, 2131296937.
     */
    public static final int lowerResourceO1 = 2131296975;
    public static final int lowerResourceO2 = 2131297298;
    public static final int lowerResourceP = 2131296380;
    public static final int lowerResourceP0 = 2131296568;
    public static final int lowerResourceP1 = 2131296976;
    public static final int lowerResourceP2 = 2131297306;
    public static final int lowerResourceQ = 2131296381;
    public static final int lowerResourceQ0 = 2131296571;
    public static final int lowerResourceQ1 = 2131296985;
    public static final int lowerResourceQ2 = 2131297316;
    public static final int lowerResourceR = 2131296382;
    public static final int lowerResourceR0 = 2131296578;
    public static final int lowerResourceR1 = 2131296992;
    public static final int lowerResourceR2 = 2131297325;
    public static final int lowerResourceS = 2131296383;
    public static final int lowerResourceS0 = 2131296579;
    /**
     * From lowerResourceS1, 2131296999, to lowerResourceZ1, 2131297006, the 1 series rises by
     * exactly one per letter.
     */
    public static final int lowerResourceS1 = 2131296999;
    public static final int lowerResourceS2 = 2131297338;
    public static final int lowerResourceT = 2131296384;
    public static final int lowerResourceT0 = 2131296583;
    public static final int lowerResourceT1 = 2131297000;
    public static final int lowerResourceT2 = 2131297339;
    public static final int lowerResourceU = 2131296385;
    public static final int lowerResourceU0 = 2131296586;
    public static final int lowerResourceU1 = 2131297001;
    public static final int lowerResourceU2 = 2131297340;
    public static final int lowerResourceV = 2131296386;
    public static final int lowerResourceV0 = 2131296594;
    public static final int lowerResourceV1 = 2131297002;
    public static final int lowerResourceV2 = 2131297341;
    public static final int lowerResourceW = 2131296387;
    public static final int lowerResourceW0 = 2131296598;
    public static final int lowerResourceW1 = 2131297003;
    public static final int lowerResourceW2 = 2131297342;
    public static final int lowerResourceX = 2131296388;
    /**
     * lowerResourceX0, 2131296675, is 77 above lowerResourceW0, 2131296598, the largest step in
     * the lower 0 series.
     */
    public static final int lowerResourceX0 = 2131296675;
    public static final int lowerResourceX1 = 2131297004;
    public static final int lowerResourceX2 = 2131297343;
    public static final int lowerResourceY = 2131296389;
    public static final int lowerResourceY0 = 2131296680;
    public static final int lowerResourceY1 = 2131297005;
    public static final int lowerResourceY2 = 2131297344;
    /**
     * lowerResourceZ, 2131296390, is one below upperResourceA, 2131296391, so the lower base
     * series runs straight into the upper one.
     */
    public static final int lowerResourceZ = 2131296390;
    public static final int lowerResourceZ0 = 2131296681;
    /**
     * lowerResourceZ1, 2131297006, is likewise one below upperResourceA1, 2131297007.
     */
    public static final int lowerResourceZ1 = 2131297006;
    /**
     * lowerResourceZ2, 2131297345, ends the lower block one below upperResourceA2.
     */
    public static final int lowerResourceZ2 = 2131297345;

    /** The view ids the screens look up, as generated in R.id. */
    public static final int accountNo = com.oblalia.fastpayaf.R.id.accountNo;
    /**
     * Each field reads the R.id field of the same name rather than holding a literal, so its
     * number matches what the resource build generated, and an id missing from R.id stops
     * compilation here.
     */
    public static final int accountNoEt = com.oblalia.fastpayaf.R.id.accountNoEt;
    public static final int accountNumTv1 = com.oblalia.fastpayaf.R.id.accountNumTv1;
    public static final int accountNumTv2 = com.oblalia.fastpayaf.R.id.accountNumTv2;
    public static final int addNewAccTv = com.oblalia.fastpayaf.R.id.addNewAccTv;
    public static final int address = com.oblalia.fastpayaf.R.id.address;
    public static final int afnRlL = com.oblalia.fastpayaf.R.id.afnRlL;
    public static final int amount = com.oblalia.fastpayaf.R.id.amount;
    /**
     * backBtn, backButton and backIv are three distinct R.id fields; a screen has to look up the
     * one its own layout declares, and swapping them targets a different id.
     */
    public static final int backBtn = com.oblalia.fastpayaf.R.id.backBtn;
    public static final int backButton = com.oblalia.fastpayaf.R.id.backButton;
    public static final int backIv = com.oblalia.fastpayaf.R.id.backIv;
    public static final int billAmount = com.oblalia.fastpayaf.R.id.billAmount;
    public static final int cardOne = com.oblalia.fastpayaf.R.id.cardOne;
    public static final int cardRlL = com.oblalia.fastpayaf.R.id.cardRlL;
    public static final int cardTwo = com.oblalia.fastpayaf.R.id.cardTwo;
    public static final int cashbackTv = com.oblalia.fastpayaf.R.id.cashbackTv;
    public static final int changeMobileNumber = com.oblalia.fastpayaf.R.id.changeMobileNumber;
    public static final int changePassword = com.oblalia.fastpayaf.R.id.changePassword;
    public static final int confirmMobTv = com.oblalia.fastpayaf.R.id.confirmMobTv;
    public static final int contentLayout = com.oblalia.fastpayaf.R.id.contentLayout;
    public static final int countryTv = com.oblalia.fastpayaf.R.id.countryTv;
    public static final int customercare = com.oblalia.fastpayaf.R.id.customercare;
    public static final int cvv = com.oblalia.fastpayaf.R.id.cvv;
    public static final int date = com.oblalia.fastpayaf.R.id.date;
    public static final int emailInput = com.oblalia.fastpayaf.R.id.emailInput;
    public static final int etFName = com.oblalia.fastpayaf.R.id.etFName;
    public static final int fingerSwitch = com.oblalia.fastpayaf.R.id.fingerSwitch;
    public static final int forgotAppcode = com.oblalia.fastpayaf.R.id.forgotAppcode;
    public static final int gallery = com.oblalia.fastpayaf.R.id.gallery;
    public static final int genderInput = com.oblalia.fastpayaf.R.id.genderInput;
    public static final int iconIv = com.oblalia.fastpayaf.R.id.iconIv;
    public static final int loadingLll = com.oblalia.fastpayaf.R.id.loadingLll;
    public static final int logoutBtn = com.oblalia.fastpayaf.R.id.logoutBtn;
    public static final int logoutImageView = com.oblalia.fastpayaf.R.id.logoutImageView;
    public static final int logoutTv = com.oblalia.fastpayaf.R.id.logoutTv;
    /**
     * make_payment and make_payment_section keep the underscores of their R.id names, since each
     * right-hand reference must name the generated field exactly.
     */
    public static final int make_payment = com.oblalia.fastpayaf.R.id.make_payment;
    public static final int make_payment_section = com.oblalia.fastpayaf.R.id.make_payment_section;
    /**
     * The block is sorted by character code, capitals before lower case, which is why mobTv comes
     * before mobileInput; keeping new ids in that order puts duplicates side by side.
     */
    public static final int mobTv = com.oblalia.fastpayaf.R.id.mobTv;
    public static final int mobileInput = com.oblalia.fastpayaf.R.id.mobileInput;
    public static final int mobileLayout = com.oblalia.fastpayaf.R.id.mobileLayout;
    public static final int mobileTv = com.oblalia.fastpayaf.R.id.mobileTv;
    public static final int my_orders = com.oblalia.fastpayaf.R.id.my_orders;
    public static final int name = com.oblalia.fastpayaf.R.id.name;
    public static final int nameInput = com.oblalia.fastpayaf.R.id.nameInput;
    public static final int nameTv = com.oblalia.fastpayaf.R.id.nameTv;
    /**
     * The keypad ids follow name order, not digit order, so numEight precedes numOne; code that
     * maps digits to ids has to name each field rather than rely on their order.
     */
    public static final int numDelete = com.oblalia.fastpayaf.R.id.numDelete;
    public static final int numEight = com.oblalia.fastpayaf.R.id.numEight;
    public static final int numFive = com.oblalia.fastpayaf.R.id.numFive;
    public static final int numFour = com.oblalia.fastpayaf.R.id.numFour;
    public static final int numNine = com.oblalia.fastpayaf.R.id.numNine;
    public static final int numOne = com.oblalia.fastpayaf.R.id.numOne;
    public static final int numSeven = com.oblalia.fastpayaf.R.id.numSeven;
    public static final int numSix = com.oblalia.fastpayaf.R.id.numSix;
    public static final int numThree = com.oblalia.fastpayaf.R.id.numThree;
    public static final int numTwo = com.oblalia.fastpayaf.R.id.numTwo;
    public static final int numZero = com.oblalia.fastpayaf.R.id.numZero;
    /**
     * There are six otpBgView ids and six otpTv ids, each numbered 1 to 6 with no id numbered 0,
     * so an index over either run starts at 1 and ends at 6.
     */
    public static final int otpBgView1 = com.oblalia.fastpayaf.R.id.otpBgView1;
    public static final int otpBgView2 = com.oblalia.fastpayaf.R.id.otpBgView2;
    public static final int otpBgView3 = com.oblalia.fastpayaf.R.id.otpBgView3;
    public static final int otpBgView4 = com.oblalia.fastpayaf.R.id.otpBgView4;
    public static final int otpBgView5 = com.oblalia.fastpayaf.R.id.otpBgView5;
    public static final int otpBgView6 = com.oblalia.fastpayaf.R.id.otpBgView6;
    /**
     * otpEt and otpTimeTv sit between the two numbered runs only because of the sort order.
     */
    public static final int otpEt = com.oblalia.fastpayaf.R.id.otpEt;
    public static final int otpTimeTv = com.oblalia.fastpayaf.R.id.otpTimeTv;
    public static final int otpTv1 = com.oblalia.fastpayaf.R.id.otpTv1;
    public static final int otpTv2 = com.oblalia.fastpayaf.R.id.otpTv2;
    public static final int otpTv3 = com.oblalia.fastpayaf.R.id.otpTv3;
    public static final int otpTv4 = com.oblalia.fastpayaf.R.id.otpTv4;
    public static final int otpTv5 = com.oblalia.fastpayaf.R.id.otpTv5;
    public static final int otpTv6 = com.oblalia.fastpayaf.R.id.otpTv6;
    public static final int pay_bills = com.oblalia.fastpayaf.R.id.pay_bills;
    public static final int prepaid = com.oblalia.fastpayaf.R.id.prepaid;
    public static final int proceedBtn = com.oblalia.fastpayaf.R.id.proceedBtn;
    public static final int profileDetailsTv = com.oblalia.fastpayaf.R.id.profileDetailsTv;
    /**
     * recyclerView, relativeLayout, scrollView, textView and webView are generic names; R.id holds
     * one field per id name, so the same value serves every layout that declares that id.
     */
    public static final int recyclerView = com.oblalia.fastpayaf.R.id.recyclerView;
    public static final int redeemBtn = com.oblalia.fastpayaf.R.id.redeemBtn;
    public static final int relativeLayout = com.oblalia.fastpayaf.R.id.relativeLayout;
    public static final int removeAfnIv = com.oblalia.fastpayaf.R.id.removeAfnIv;
    public static final int removeUsdIv = com.oblalia.fastpayaf.R.id.removeUsdIv;
    public static final int resendLl = com.oblalia.fastpayaf.R.id.resendLl;
    public static final int resendOtpTv = com.oblalia.fastpayaf.R.id.resendOtpTv;
    public static final int rewards = com.oblalia.fastpayaf.R.id.rewards;
    public static final int scrollView = com.oblalia.fastpayaf.R.id.scrollView;
    public static final int securitySettingTv = com.oblalia.fastpayaf.R.id.securitySettingTv;
    public static final int send_money = com.oblalia.fastpayaf.R.id.send_money;
    /**
     * submitBtn and submitButton, like backBtn and backButton, are separate R.id fields with
     * separate values, so each screen must use the name its layout declares.
     */
    public static final int submitBtn = com.oblalia.fastpayaf.R.id.submitBtn;
    public static final int submitButton = com.oblalia.fastpayaf.R.id.submitButton;
    public static final int telecomTv = com.oblalia.fastpayaf.R.id.telecomTv;
    public static final int textView = com.oblalia.fastpayaf.R.id.textView;
    public static final int titleTv = com.oblalia.fastpayaf.R.id.titleTv;
    public static final int uniqueIdInput = com.oblalia.fastpayaf.R.id.uniqueIdInput;
    public static final int usdRlL = com.oblalia.fastpayaf.R.id.usdRlL;
    public static final int webView = com.oblalia.fastpayaf.R.id.webView;
    /**
     * zbarview closes the sorted block; its all-lowercase spelling must match R.id exactly because
     * Java names are case sensitive.
     */
    public static final int zbarview = com.oblalia.fastpayaf.R.id.zbarview;
}
