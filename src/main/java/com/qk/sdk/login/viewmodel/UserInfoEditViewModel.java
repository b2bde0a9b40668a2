/*
 * Edits the logged-in user's profile. updateNickName sends the new name together with the current
 * avatar URL, guid and token. updateAvatar shrinks a local image, writes it as a PNG, uploads it,
 * then sends the returned URL with the current nickname. Both paths change the caller's
 * LoginSdkUserInfo only after the server accepts the update, then publish that same object on
 * userInfoResult. Every failure is reported on errorResult with code 9003 and a message naming the
 * stage that failed.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.base.clog.Logger;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.ExternalStorageUtils;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.UserInfoUpdateRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.UserInfoService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class UserInfoEditViewModel extends ErrorViewModel {

    public MutableLiveData<LoginSdkUserInfo> userInfoResult =
            new MutableLiveData<LoginSdkUserInfo>();
    /**
     * Holds only the most recent updateAvatar subscription, since a second call replaces the
     * reference, so onCleared can dispose only that one.
     */
    public Disposable avatarDisposable;

    public UserInfoEditViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeUserInfo(LifecycleOwner owner, Observer<LoginSdkUserInfo> observer) {
        userInfoResult.observe(owner, observer);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops a pending compress step, or its result, from reaching the consumers
        // after the view model is cleared. The null check covers a model that never started an
        // avatar update.
        if(avatarDisposable != null && !avatarDisposable.isDisposed()) {
            avatarDisposable.dispose();
        }
    }

    public void updateNickName(String newNickName, LoginSdkUserInfo userInfo) {
        LoginSdkUserInfo loginSdkUserInfo = userInfo;
        //修改客户端和服务器的用户名//图像URL未修改
        final UserInfoUpdateRequest request = new UserInfoUpdateRequest.Builder()
                .setAvatarUrl(loginSdkUserInfo.getAvatarUrl())
                .setGuid(loginSdkUserInfo.getGuid()).setToken(loginSdkUserInfo.getToken())
                .setNickName(newNickName).build();
        // resultUserInfo is the same object the caller passed in, so the nickname change below is
        // visible to the caller as soon as the update succeeds.
        final LoginSdkUserInfo resultUserInfo = userInfo;
        UserInfoService.updateUserInfo(request, new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                resultUserInfo.setNickName(newNickName);
                userInfoResult.setValue(resultUserInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The server's code and message are dropped here, so observers see 9003 with a
                // fixed text for every nickname failure.
                errorResult.setValue(new ErrResult(9003,
                        "upload user info failure"));
            }
        });
    }

    public void updateAvatar(String imgPath, final LoginSdkUserInfo userInfo) {

        // just emits the path on the calling thread, and the first observeOn moves the map onto
        // the io scheduler so decoding and file writes stay off the main thread. The second
        // observeOn brings the File back to the main thread for the upload call and the LiveData
        // updates.
        avatarDisposable = Observable.just(imgPath).observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // If the file cannot be decoded, decodeFile returns null and the getWidth
                        // call throws, which the error consumer reports as a compress failure.
                        Bitmap bitmap = BitmapFactory.decodeFile(s);

                        // A side over 300 triggers a centered 300x300 scale-and-crop: a 600x400
                        // image and a 200x400 image both become 300x300, while a 300x200 image
                        // keeps its size.
                        if (bitmap.getWidth() > 300 || bitmap.getHeight() > 300) {
                            // 缩放为正方形缩略图
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300);
                        }
                        // The fixed name means each avatar update overwrites the previous file in
                        // the storage directory.
                        String fileName = "headicon.png";
                        File file = new File(ExternalStorageUtils.getStorageDir(getApplication()),
                                fileName);
                        FileOutputStream fos = null;
                        try {
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        } catch (Exception e) {
                            Logger.error(LoginSdk.TAG, "compress error ",
                                    e);
                            // Rethrowing after logging sends the failure to the Throwable consumer
                            // instead of returning a partly written file.
                            throw e;
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                        }
                        return file;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        UserInfoService.uploadAvatar(file, new GeneralCallback<String>() {
                            @Override
                            public void onSuccess(final String avatarUrl) {

                                LoginSdkUserInfo loginSdkUserInfo = userInfo;
                                // The update keeps the current nickname and swaps in only the URL
                                // the upload returned, so the profile record stays complete.
                                final UserInfoUpdateRequest.Builder request = new UserInfoUpdateRequest.Builder()
                                        .setAvatarUrl(
                                                avatarUrl)
                                        .setGuid(loginSdkUserInfo.getGuid()).setToken(loginSdkUserInfo.getToken())
                                        .setNickName(loginSdkUserInfo.getNickName());

                                UserInfoService.updateUserInfo(request.build(), new GeneralCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        SdkStatsSender.sendSuccessEvent("upload_avatar");
                                        // The local avatar URL changes only after both the upload
                                        // and the profile update succeed, so if the second step
                                        // fails the caller's object is left unchanged.
                                        userInfo.setAvatarUrl(avatarUrl);
                                        userInfoResult.setValue(userInfo);
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        SdkStatsSender.sendFailureEvent("upload_avatar", errMsg);
                                        errorResult.setValue(new ErrResult(
                                                9003,
                                                "upload user info failure"));
                                    }
                                });

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                errorResult.setValue(new ErrResult(9003,
                                        "upload avatar failure"));
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorResult.setValue(new ErrResult(9003,
                                "compress avatar failure"));
                    }
                });


    }
}
