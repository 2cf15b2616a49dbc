package com.brinora.utils;

import android.app.Activity;

import com.brinora.BuildConfig;
import com.brinora.CommunityApplication;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.SearchResultsModel;

import java.util.ArrayList;

/**
 * Process-wide session state and settings that the screens share.
 */
public class Constants {
    /** The dashboard's top section: 0 accepted, 1 awaiting, 2 photo requests, 3 profile completion, 4 shortlisted, 5 viewed. */
    public static int casePriority = 0;
    /** The members the dashboard's top cards and the mailbox lists show. */
    public static ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<>();
    /** The search time of the last match list (SRCHTIME), sent again with its next pages. */
    public static String TimeStamp = "";
    public static String ENCRYPTEDMATRIID = "";
    /** The dashboard card list of the profile-completion section. */
    public static final String PROFILE_COMPLETION = "ProfileCompletion";
    /** 1 once the member's profile has a photo, horoscope, star or partner preference. */
    public static int profile_photo = 0, profile_horoscope = 0, profile_star = 0, profile_pp = 0;
    public static int COMM_PENDING_COUNT = 0;
    /** The running home screen and daily-matches screen, or null. */
    public static Activity home, DailyMatches;
    /** Preference key: "0" while the rate-us popup should not show from the menu. */
    public static final String RATEUSPOPUPSCREEN = "RateUsPopupScreen";
    public static String SEND_INTEREST_MESSAGE_ID = "";
    public static boolean isItemAlreadyAdded = false;
    public static int communicationPos = 0;

    public static final String SHARED_PREFE_FILE_NAME = "CommunityMatrimonyPrefs";
    public static final String SHARED_PREF_FILE_NAME_FIRST = "CommunityMatrimonyQuickTour";
    public static final String INAPP_API = "InAppApi";
    public static final String APP_NAME = "Community Matrimony";
    /** The app's type code and platform, sent with every request. */
    public static final String APP_TYPE = "1";
    public static final String DevicePlatform = "Android";
    /**
     * This is fixed at build time from the module's versionName and changes only with a new build.
     */
    public static final String AppVersion = BuildConfig.VERSION_NAME;

    /**
     * Like every mutable field here, these live only in process memory. They start as "" and
     * return to "" whenever the system recreates the process, until the session values are set
     * again.
     */
    public static String MATRIID = "";
    public static String TOKENID = "";

    /**
     * This starts as "0", not "", so checking for an empty string does not tell whether it has
     * been set.
     */
    public static String COMMUNITYID = "0";
    public static String USER_GENDER = "";
    public static String LOGIN_DOMAIN_NAME = "";
    public static String sFcmToken = "";
    /** Preference key of the member's phone-verified flag. */
    public static final String PHONE_VERIFIED = "PHONE_VERIFIED";
    /** The auth type a member starts with: a token. */
    public static int AUTHTOKEN = 1;
    public static String regCommunityKey = "";
    public static String regReligionKey = "";
    public static String trkReferrer = "";
    public static String trkUniqId = "";
    public static String osVersion = "";
    public static String deviceModel = "";
    public static String WEBVIEWURL = "";
    public static String PAYMENTDASHBANNER = "";
    public static int CHAT_SOCKET_TIMEOUT = 30;
    public static boolean isFromDeepLinking = false;
    /** The part of the app's name that the login title shows in its second colour. */
    public static String PrefixAppName = "Matrimony";
    /** A test build: the login form also asks for the web path to test against. */
    public static boolean testCheck = false;
    public static String referrerpage = "";
    public static int scrollPosition = 0;
    public static boolean isSelfProfile = false;
    public static boolean user_communication = true;
    public static boolean system_alerts = true;
    public static boolean payment = true;
    /**
     * This is one list object for the whole process. A screen holding a reference to it sees every
     * later add or clear made elsewhere, while assigning a new list to the field leaves such
     * references on the old one.
     */
    public static ArrayList<SearchResultsModel.PROFILE> alllistdata = new ArrayList<>();
    /** The member's paid status: "1" paid, "0" (as a member starts) unpaid. */
    public static String SESSPAIDSTATUS = "0";
    /** The member's profile publish status, sent with the interest and mail requests. */
    public static String PUBLISHSTATUS = "";
    /** The list row whose profile is open, and the first visible row to return to. */
    public static int selected_list_item_position = 0;
    public static int lastVisiItmPosListOrGrid = 0;
    /** The list tab a profile was opened from. */
    public static String selectedTabName = "";
    /** The module a tracked action came from. */
    public static String trkModule = "";
    /** Set when a profile action happened, so the lists refresh their rows. */
    public static boolean isCommunicationHappen = false;
    public static boolean isInboxActionDone = false;
    public static boolean isSendintHapp = false;
    public static boolean isSendmessageHapp = false;
    public static boolean isShortlistHapp = false;
    /** The payment screen opens for add-ons only. */
    public static boolean ADDON_SEPERATE = false;
    /** The chat state of the viewed member: 0 offline, 1 online, 2 busy. */
    public static int ChatStatus = 0;
    /** Profiles blocked or ignored from a profile, taken off the list on return. */
    public static ArrayList<SearchResultsModel.PROFILE> blockedIgnoredProfilesFromViewProfile = new ArrayList<>();
    /** The gallery was opened from a profile. */
    public static boolean VpGallery = false;
    /** A profile opened on its own (by id), not from a list. */
    public static boolean isSingleProfile = false;
    public static boolean DeepLinkAvailable = false;

    /**
     * Reports the analytics category a push or a deep link opened the app with; an absent
     * category ("null" or blank) is not reported.
     */
    public static void sendGAEvent(String category) {
        // The null test has to come first, because trim() on null would throw. Null and
        // all-whitespace text are skipped. The "null" comparison uses the untrimmed text, so
        // exactly "null" is skipped but " null " is still reported.
        if (category == null || category.trim().isEmpty() || category.equals("null")) {
            return;
        }
        // The application context lets this run with no activity on screen. The category is sent
        // as both the event's category and its label, with action "Open" and value 1, so each open
        // counts once.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                category, "Open", category, 1L);
    }

    /** The payment help line; the payment answers (PAYMENTASSISTANCE) set it. */
    public static String payment_assistance_no = "";
    /** Preference keys of the member's number of payments and live-chat tag. */
    public static final String NUMBEROFPAYMENTS = "NUMBEROFPAYMENTS";
    public static final String GAMOOGATAG = "GAMOOGATAG";
    /** The product of the plan being paid for. */
    public static String PAY_PRODUCT_ID = "";
    /** The bank chosen on the net-banking screen. */
    public static String selectbank = "";
    /** 1 while a plan's payment screen is open over the plans. */
    public static int flagPaymentFragment = 0;
    /** The card and net-banking gateway: "1" the Juspay page, else the plain one. */
    public static String GatewayMode = "0";
    /** Setting: above this amount the wallet option (13) is not offered. */
    public static int Paytm_limit = 10000;
    /** The member came from a segment campaign; cleared once a payment starts. */
    public static boolean SEGMENT_USER = false;

    /** The fields as a form body ("name=value&..."), as the gateway screens post it. */
    public static String convertMaptoString(java.util.Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        // The fields come out in the map's iteration order. A LinkedHashMap keeps the order they
        // were put in, while a HashMap gives no fixed order. A body whose field order matters
        // therefore has to be built from an ordered map.
        for (java.util.Map.Entry<String, String> field : params.entrySet()) {
            // The separator goes only between fields, so the body never starts or ends with &. An
            // empty map gives "".
            if (body.length() > 0) {
                body.append('&');
            }
            // Uri.encode percent-encodes each key and value as UTF-8, leaving only letters, digits
            // and _-!.~'()* as they are. An & or = inside a value cannot split a field, and a
            // space becomes %20 rather than +. A null value is sent as an empty one. For example,
            // {"amount": "100", "note": "a&b c", "bank": null} in that order gives
            // "amount=100&note=a%26b%20c&bank=".
            body.append(android.net.Uri.encode(field.getKey())).append('=')
                    .append(android.net.Uri.encode(field.getValue() == null ? "" : field.getValue()));
        }
        return body.toString();
    }

    // The registration and edit-profile forms and their pickers: each field's shown value and key
    // (xxx / xxxKey), its label, whether it is mandatory and how it is shown (xxxVisiblility: 1 list,
    // 2 fixed, 3 typed), and the member a registration is for (memberID).
    public static ArrayList CasteArrayResult = new ArrayList();
    /**
     * This is a fixed string, unlike PackageName below, which follows the applicationId of
     * whichever build is running. A comparison between the two holds only where that applicationId
     * is exactly this text.
     */
    public static final String Community_PackageName = "com.community.matrimony";
    /**
     * Like the other ArrayResult lists, this is a raw ArrayList. Its elements come back as Object
     * and need a cast, and a cast to the wrong type fails only at run time with
     * ClassCastException.
     */
    public static ArrayList CountryArrayResult = new ArrayList();
    public static String DOCTOR_EDU_KEY = "";
    public static String DOCTOR_EDU_VAL = "";
    public static ArrayList DenominationArrayResult = new ArrayList();
    public static String INSTITUTION_KEY = "";
    public static String INSTITUTION_VAL = "";
    public static ArrayList MotherTongueArrayResult = new ArrayList();
    /**
     * This is not final, so any code can replace the text that every later network error shows.
     */
    public static String NETWORK_ERROR = "Please check your internet connection and try again";
    public static String ORGANIZATION_KEY = "";
    public static String ORGANIZATION_VAL = "";
    /** This app's package, and the community app's: screens tell the community app from the others by them. */
    public static String PackageName = BuildConfig.APPLICATION_ID;
    public static String Reg_UTM_Source = "";
    public static ArrayList ReligionArrayResult = new ArrayList();
    public static int SORTINGPHOTOITEM = 0;
    public static ArrayList SubcasteArrayResult = new ArrayList();
    public static int apperanceVisiblility = 0;
    public static String bodyTypeKey = "";
    public static String bodyTypeVal = "";
    public static String brothersMarriedKey = "";
    public static String brothersMarriedVal = "";
    public static int castVisiblility = 0;
    public static int casteLayoutClick = 0;
    public static String complexionKey = "";
    public static String complexionVal = "";
    public static int countryLayoutClick = 0;
    public static String currencyTypeKey = "";
    public static String currencyTypeVal = "";
    public static String dateOfBirth = "";
    public static int day = 0;
    public static String denominationLabel = "";
    public static int denominationVisiblility = 0;
    public static int differentialYears = 0;
    public static String doctorGraduKey = "";
    public static String doctorGraduValues = "";
    public static String doctorSpecKey = "";
    public static String doctorSpecValues = "";
    public static String doshamSuthajatakamKey = "";
    public static String doshamSuthajatakamLabel = "";
    public static String doshamSuthajatakamVal = "";
    public static String dresscodeVal = "";
    public static String dresscodeyKey = "";
    public static String drinkingHabitsKey = "";
    public static String drinkingHabitsVal = "";
    public static String eatingHabitsKey = "";
    public static String eatingHabitsVal = "";
    public static String editAnnualincomedetail = "";
    public static String editProfileAdditionalDegreeKey = "";
    public static String editProfileAdditionalDegreeVal = "";
    public static String errorMessage = "";
    public static String ethinicityKey = "";
    public static String ethinicityVal = "";
    public static int ethinicityVisiblility = 0;
    public static String gothramKey = "";
    public static String gothramVal = "";
    public static int gothramVisiblility = 0;
    public static String horoChartStyleKey = "";
    public static String horoChartStyleValue = "";
    public static String incomeTypeKey = "";
    public static String incomeTypeVal = "";
    public static boolean isClickedOnCity = false;
    public static boolean isClickedOnCountry = false;
    public static boolean isClickedOnState = false;
    public static boolean isDoctorSpecialClick = false;
    public static boolean isEditProfile = false;
    public static boolean isFamilyType = false;
    public static boolean isOccupation = false;
    public static String location_country_temp = "";
    public static String memberID = "";
    public static int month = 0;
    public static String motherLabel = "";
    public static int motherTongueVisiblility = 0;
    public static String motherToungeKey = "";
    public static String noOfBrothersKey = "";
    public static String noOfBrothersVal = "";
    public static String noOfSistersKey = "";
    public static String noOfSistersVal = "";
    public static String partnerAgeFromKey = "";
    public static String partnerAgeFromVal = "";
    public static String partnerAgeToKey = "";
    public static String partnerAgeToVal = "";
    public static String partnerAnnualIncomeFromKey = "";
    public static String partnerAnnualIncomeFromVal = "";
    public static String partnerAnnualIncomeToKey = "";
    public static String partnerAnnualIncomeToVal = "";
    public static String partnerDoshamKey = "";
    public static String partnerDoshamLabel = "";
    public static String partnerDoshamVal = "";
    public static String partnerHavingChildrenKey = "";
    public static String partnerHavingChildrenVal = "";
    public static String partnerHeightFromKey = "";
    public static String partnerHeightFromVal = "";
    public static String partnerHeightToKey = "";
    public static String partnerHeightToVal = "";
    public static String phoneValidationCountryKey = "";
    public static String proofEnable = "";
    public static String raasiKey = "";
    public static String raasiVal = "";
    public static String readquranKey = "";
    public static String readquranVal = "";
    public static String regAnnualIncome = "";
    public static String regAnnualIncomeKey = "";
    public static String regAppearance = "";
    public static String regAppearanceKey = "";
    public static String regAppearanceMandatory = "";
    public static String regCaste = "";
    public static String regCasteKey = "";
    public static String regCasteLabel = "";
    public static String regCasteMandatory = "";
    public static String regChildrenLivingStatus = "";
    public static String regChildrenLivingStatusKey = "";
    public static String regCitizenship = "";
    public static String regCitizenshipKey = "";
    public static String regCity = "";
    public static String regCityKey = "";
    public static String regCommunity = "";
    public static String regCountry = "";
    public static String regCountryCode = "";
    public static String regCountryIPLocation = "";
    public static String regCountryKey = "";
    public static String regCurrency = "";
    public static String regCurrencyKey = "";
    public static String regDOB = "";
    public static String regDenomination = "";
    public static String regDenominationKey = "";
    public static String regDenominationLabel = "";
    public static String regDenominationMandatory = "";
    public static String regDressCode = "";
    public static String regDressCodekey = "";
    public static String regEducation = "";
    public static String regEducationKey = "";
    public static String regEmail = "";
    public static String regEmployed = "";
    public static String regEmployedKey = "";
    public static String regEthinicity = "";
    public static String regEthinicityKey = "";
    public static String regEthinicityLabel = "";
    public static String regEthinicityMandatory = "";
    public static String regFStartAge = "";
    public static String regFamilyStatus = "";
    public static String regFamilyStatusKey = "";
    public static String regFamilyType = "";
    public static String regFamilyTypeKey = "";
    public static String regFamilyValues = "";
    public static String regFamilyValuesKey = "";
    public static String regGender = "";
    public static String regGothram = "";
    public static String regGothramKey = "";
    public static String regGothramMandatory = "";
    public static String regHeight = "";
    public static String regHeightKey = "";
    public static String regMStartAge = "";
    public static String regMaritalStatus = "";
    public static String regMaritalStatusKey = "";
    public static String regMobileNumber = "";
    public static String regMotherTongue = "";
    public static String regMotherTongueKey = "";
    public static String regMotherTongueMandatory = "";
    public static String regName = "";
    public static String regNetworth = "";
    public static String regNetworthKey = "";
    public static String regNoofChildrens = "";
    public static String regNoofChildrensKey = "";
    public static String regOccupation = "";
    public static String regOccupationKey = "";
    public static String regOptionalCast = "";
    public static String regOtherCaste = "";
    public static String regOtherDenomination = "";
    public static String regPasscode = "";
    public static String regPhysicalStatus = "";
    public static String regPhysicalStatusKey = "";
    public static String regProfileCreatedBy = "";
    public static String regProfileCreatedByKey = "";
    public static String regReadQuran = "";
    public static String regReadQurankey = "";
    public static String regReligion = "";
    public static String regReligionLabel = "";
    public static String regReligionMandatory = "";
    public static String regReligious = "";
    public static String regReligiousKey = "";
    public static String regReligiousLabel = "";
    public static String regReligiousMandatory = "";
    public static String regResidentStatus = "";
    public static String regResidentStatusKey = "";
    public static String regState = "";
    public static String regStateKey = "";
    public static String regSubCaste = "";
    public static String regSubCasteKey = "";
    public static String regSubCasteLabel = "";
    public static String regSubCasteMandatory = "";
    public static String regWillingMarriDBFiled = "";
    public static String regWillingToMarriKey = "";
    public static String regWillingToMarriMandotary = "";
    public static int religionLayoutClick = 0;
    public static int religionVisiblility = 0;
    public static String religiousValuesKey = "";
    public static String religiousValuesVal = "";
    public static int religiousVisiblility = 0;
    public static String serverCountryLiving = "";
    public static String sistersMarriedKey = "";
    public static String sistersMarriedVal = "";
    public static String smokingHabitsKey = "";
    public static String smokingHabitsVal = "";
    public static String specifiedDoshamKeyVal = "";
    public static String specifiedDoshamServerKeyVal = "";
    public static String specifiedDoshamVal = "";
    public static String starKey = "";
    public static String starVal = "";
    public static int stateLayoutClick = 0;
    public static int subcastVisiblility = 0;
    public static String suthajatakamKey = "";
    public static String suthajatakamLabel = "";
    public static String suthajatakamVal = "";
    public static String timeOfBirth = "";
    public static String weightKey = "";
    public static String weightVal = "";
    public static String withPhotoCheckBox = "";
    public static int year = 0;

    // Refine-search and search-list state (search part)
    public static String alreadiViewedCheckBox = "";
    public static String alreadyContactedCheckBox = "";
    public static String cast = "";
    public static String castID = "";
    public static String castLabel = "";
    public static String city = "";
    public static String cityPosition = "";
    public static String commonRefineKey = "";
    public static String commonRefineValue = "";
    public static String countryLiving = "";
    public static String countryPosition = "";
    public static String denomination = "";
    public static String dosham = "";
    public static String education = "";
    public static String educationRefineSrch = "";
    /**
     * Unlike the lists in this class, this map starts as null, not empty. Code that reads it
     * before something assigns a map must check for null first.
     */
    public static java.util.HashMap<String, String> filterRefineMap;
    public static int flagForRefineLayoutClick = 0;
    public static String fromAge = "";
    public static String fromHeight = "";
    public static int fromHeightSpinnerPos = 0;
    public static String fromIncome = "";
    public static int fromIncomeSpinnerPos = 0;
    public static String gothram = "";
    public static String ignoredCheckBox = "";
    public static boolean isClickedOnIndianState = false;
    public static boolean isLatestMatchesRefineApplied = false;
    public static boolean isMatchesRefineApplied = false;
    public static String maritalStatus = "";
    public static String motherTongue = "";
    public static String partnerBranchVal = "";
    public static String partnerCasteVal = "";
    public static String partnerCitizenshipKey = "";
    public static String partnerCitizenshipVal = "";
    public static String partnerCountryKey = "";
    public static String partnerCountryVal = "";
    public static String partnerDenominationVal = "";
    public static String partnerDivisionVal = "";
    public static String partnerDoshamCATKey = "";
    public static String partnerDoshamCATServerKey = "";
    public static String partnerDoshamCATVal = "";
    public static String partnerEmployedinKey = "";
    public static String partnerEmployedinVal = "";
    public static String partnerGothramVal = "";
    public static String partnerIndianCityKey = "";
    public static String partnerIndianCityVal = "";
    public static String partnerIndianStateKey = "";
    public static String partnerIndianStateVal = "";
    public static String partnerLookingStatus = "";
    public static String partnerMotherTongueKey = "";
    public static String partnerMotherTongueVal = "";
    public static String partnerOccupationKey = "";
    public static String partnerOccupationVal = "";
    public static String partnerPhysicalStatus = "";
    public static String partnerReligionVal = "";
    public static String partnerSectVal = "";
    public static String partnerServerBranchVal = "";
    public static String partnerServerCasteVal = "";
    public static String partnerServerDenominationVal = "";
    public static String partnerServerDivisionVal = "";
    public static String partnerServerGothramVal = "";
    public static String partnerServerLookingStatus = "";
    public static String partnerServerPhysicalStatus = "";
    public static String partnerServerReligionVal = "";
    public static String partnerServerSectVal = "";
    public static String partnerServerStarVal = "";
    public static String partnerServerSubSectVal = "";
    public static String partnerServerSubcasteVal = "";
    public static String partnerStarVal = "";
    public static String partnerSubSectVal = "";
    public static String partnerSubcasteVal = "";
    public static String partnerSuthajatakamKey = "";
    public static String partnerSuthajatakamLabel = "";
    public static String partnerSuthajatakamVal = "";
    public static String partnerUsaStateKey = "";
    public static String partnerUsaStateVal = "";
    public static String religion = "";
    public static String religionLabel = "";
    public static String selectedDrinkingHabits = "";
    public static String selectedEatingHabits = "";
    public static String selectedFood = "";
    public static String selectedHobbies = "";
    public static String selectedInterests = "";
    public static String selectedLanguages = "";
    public static String selectedMusic = "";
    public static String selectedSmokingHabits = "";
    public static String selectedSports = "";
    public static String serverCast = "";
    public static String serverCity = "";
    public static String serverDenomination = "";
    public static String serverDosham = "";
    public static String serverEducation = "";
    public static String serverEducationRefineSrch = "";
    public static String serverFromHeight = "";
    public static String serverGothram = "";
    public static String serverMaritalStatus = "";
    public static String serverMotherTongue = "";
    public static String serverReligion = "";
    public static String serverStar = "";
    public static String serverState = "";
    public static String serverSubCast = "";
    public static String serverToHeight = "";
    public static String serverselectedDrinkingHabits = "";
    public static String serverselectedEatingHabits = "";
    public static String serverselectedFood = "";
    public static String serverselectedHobbies = "";
    public static String serverselectedInterests = "";
    public static String serverselectedLanguages = "";
    public static String serverselectedMusic = "";
    public static String serverselectedSmokingHabits = "";
    public static String serverselectedSports = "";
    public static String shortListedCheckBox = "";
    public static String star = "";
    public static String state = "";
    public static String statePosition = "";
    public static String subCast = "";
    public static String subCastLabel = "";
    public static String toAge = "";
    public static String toHeight = "";
    public static int toHeightSpinnerPos = 0;
    public static String toIncome = "";
    public static int toIncomeSpinnerPos = 0;
    public static String withHoroscopeCheckBox = "";

    /** The chat socket's server: "chat/" under the server's address (UrlGenerator); loaded again with the session. */
    public static String CHAT_SERVER_URL = UrlGenerator.getChatServerUrl();
    /** The open chat screen, or null; incoming chat messages raise a notification while none is open. */
    public static Activity ChatScreenActivity;
    /** The chat socket (ChatScreen connects it), or null before the first connect. */
    public static io.socket.SocketIO mSocket;
    /** The members whose new chat messages the notification counts. */
    public static ArrayList<String> msgCountArray = new ArrayList<>();
    /** The result a mailbox action sets on its screen, so that the screen under it refreshes its counts. */
    public static final int MAILBOX_REQUEST = 1001;
    /** The sort order of the mailbox tabs (pending, accepted, declined, replied), received and sent. */
    public static final String[] inbox_orderBy = {"Date_Received DESC", "Date_Replied DESC", "Date_Declined DESC", "Date_Replied DESC"};
    /**
     * The entries line up by index with inbox_orderBy and with the mailbox tab order, four in each
     * array. The accepted and replied tabs both sort by Date_Replied. final fixes only the array
     * reference. An element assigned elsewhere would change the order of every later mailbox
     * request, and an index past 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] sentbox_orderBy = {"Date_Sent DESC", "Date_Replied DESC", "Date_Declined DESC", "Date_Replied DESC"};
    public static String User_maritalStatus = "";
    /** The open profile screen, or null. */
    public static Activity viewProfileActivity;

    /** The scheme of the portal's web pages (terms, privacy policy, contact). */
    public static final String PROTOCOL = "https";
    /** The portal's contact page, which the branch screen shows when no branch list can be given. */
    public static final String CONTACT_US_URL = PROTOCOL + "://m.portal.example/cbsmob/contactus.php";
    /** Edit profile (EditProfileActivity, EditProfileFragment): the section being edited, its title and logo, and the profile it shows (request 2052). */
    public static int EDITPROFILE_SECTION_REQUESTFOR = 0;
    public static int EDITPROFILE_SECTION_LOGO = 0;
    public static String EDITPROFILE_SECTION_TITLE = "";
    /**
     * This is null until a screen assigns it, and again after the process is recreated. Edit
     * screens reading it cannot count on a model being present.
     */
    public static com.brinora.data.model.EditprofileModel epModel;
    public static String EDITPROFILE_SELF_BASIC_NAME = "";
    /** The education keys (highest education) that ask for an additional degree. */
    public static String[] EDITPROFILE_EDUCATION_ADDITIONAL_DEGREE = {};
    /** The edit form's values while a picker redraws it, and the values it last saved. */
    public static String NetWorth = "", currencyTypeKeyOld = "", incomeTypeKeyOld = "", regIncome = "", religionVal = "", religiousValuesOldKey = "";
    public static String editEducationdetail = "", editInstitutiondetail = "", editOccupationdetail = "", editPlaceofbirth = "", placeOfBirthVal = "";
    public static String editcollege_temp = "", editeducationdetail_temp = "", editoccupation_temp = "";
    public static String editfamilyorigin = "", editfatherhousename = "", editfathername = "", editfathernative = "", editfatheroccupation = "";
    public static String editmothermothername = "", editmothername = "", editmothernative = "", editmotheroccupation = "";
    public static String editotherfood = "", editotherfood_temp = "", editotherhobbies = "", editotherhobbies_temp = "", editotherinterest = "";
    public static String editothermusic = "", editothermusic_temp = "", editothersport = "", editothersport_temp = "";
    public static String gothraVal = "", partnerGothramKey = "", partnerStarKey = "";
    /** The country code and mobile number EditMobileno is saving. */
    public static String editconsCountrycode = "", editconsPhoneNumber = "";
    /** The adapter of the profile list on screen (matches, search results, contact lists). */
    public static com.brinora.ui.adapter.SearchProfileAdapter searchProfileAdapter;
    /** The horoscope form (HoroscopeGenerationNew): the picked language and time correction, and the horoscope's status ("1" uploaded, "3" generated). */
    public static String regLanguage = "", regLanguageKey = "", regTimecorrection = "", regTimecorrectionkey = "";
    public static String HoroscopeStatus = "";
}
