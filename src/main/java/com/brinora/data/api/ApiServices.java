package com.brinora.data.api;

import com.brinora.data.model.TrustDataModel;
import com.brinora.data.model.GalleryModel;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.BmLoginModel;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.ChatEIResponseModel;
import com.brinora.data.model.MyChatModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.Daily7Model;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.ViewProfileModelNew;

import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.PartMap;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's requests: each posts the form fields of its request code to that code's path.
 */
public interface ApiServices {

    @FormUrlEncoded
    @POST
    Call<LoginModel> getLogin(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Each Call runs once; sending it again needs clone().
     */
    @FormUrlEncoded
    @POST
    Call<BmLoginModel> getList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * doDeleteHoroscope's reply is read into this same CommonParser.
     */
    @FormUrlEncoded
    @POST
    Call<CommonParser> getCommonAPI(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EI_PM_OperationModel> doSendInterest(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ProfileActionModel> doShortlist(@Url String url, @FieldMap Map<String, String> params);

    /**
     * getOtpResendSavePhoneNo's reply is read into the same PhoneDetailModel.
     */
    @FormUrlEncoded
    @POST
    Call<PhoneDetailModel> getPhoneno(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ViewProfileModelNew> getViewProfileNew(@Url String url, @FieldMap Map<String, String> params);

    /** A request whose answer the screen reads as JSON text itself. */
    @FormUrlEncoded
    @POST
    Call<String> getStringData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ProfileInfoModel> getProfileInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<SearchResultsModel> getMatches(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<Daily7Model> getDailyMatches(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommunicationModel> getCommunicationProfiles(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.PrivacySettingsPreModel> getPreFillPrivacy(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<PaymentPackagesType> getPaymentPackages(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<PaymentDoorstepModel> doDoorStepPayment(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<MyChatModel> getMyChats(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ChatEIResponseModel> getChatInterestStatus(@Url String url, @FieldMap Map<String, String> params);

    /** Request 2052: the member's own profile as the edit form shows it. */
    @FormUrlEncoded
    @POST
    Call<EditprofileModel> getEditProfileData(@Url String url, @FieldMap Map<String, String> params);

    /** Request 2068: saves an edited section of the profile (or the parent's contact number). */
    @FormUrlEncoded
    @POST
    Call<EditprofileSaveModel> doSaveEditProfile(@Url String url, @FieldMap Map<String, String> params);

    /** Request 2047: saves a new mobile number, sending or checking its OTP. */
    @FormUrlEncoded
    @POST
    Call<PhoneDetailModel> getOtpResendSavePhoneNo(@Url String url, @FieldMap Map<String, String> params);

    /** Request 2037: the horoscope form's lists and the member's birth details. */
    @FormUrlEncoded
    @POST
    Call<HoroscopeGenerationModel> getHoroPrefill(@Url String url, @FieldMap Map<String, String> params);

    /** A multipart upload of one file with its text fields (RetrofitConnect's Map and body). */
    @Multipart
    @POST
    Call<String> uploadImageFile(@Url String url, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    /** A multipart upload of several files with their text fields (RetrofitConnect's Map and body1). */
    @Multipart
    @POST
    Call<String> uploadImageFile1(@Url String url, @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

    /**
     * Kept apart from getHoroPrefill: this reply is read into HoroscopeModel, not
     * HoroscopeGenerationModel.
     */
    @FormUrlEncoded
    @POST
    Call<HoroscopeModel> getHoroscopeData(@Url String url, @FieldMap Map<String, String> params);

    /** Request 21: a member's photos. */
    @FormUrlEncoded
    @POST
    Call<GalleryModel> getAllPhotos(@Url String url, @FieldMap Map<String, String> params);

    /** Request 20088: what passed between the member and another one. */
    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.CommunicationHistoryModel> getCommunicationHistory(@Url String url, @FieldMap Map<String, String> params);

    /** Request 20123: the member's trust badge. */
    @FormUrlEncoded
    @POST
    Call<TrustDataModel> getTrustData(@Url String url, @FieldMap Map<String, String> params);

    /** Request 2044 (on 2043's path): deletes the member's horoscope. */
    @FormUrlEncoded
    @POST
    Call<CommonParser> doDeleteHoroscope(@Url String url, @FieldMap Map<String, String> params);
}
