// Local stand-in for the app's REST backend, which can't be had here: loads seed.json into the Store. The file
// holds the server "settings" (Model.Settings) and the other "users"; each user's photo is drawn at load time
// (Images) from its "photo" description and stored like an uploaded one.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Seed {

    private static final class File {
        Model.Settings settings;
        List<User> users = new ArrayList<>();
    }

    private static final class User {
        @SerializedName("user_id") String id;
        String uuid;
        @SerializedName("full_name") String fullName;
        String email;
        String bio;
        String gender;
        @SerializedName("sex_role") String sexRole;
        String ethnicity;
        @SerializedName("relationship_status") String relationshipStatus;
        @SerializedName("looking_for") List<String> lookingFor;
        @SerializedName("date_of_birth") String dateOfBirth;
        float height;
        float weight;
        String city;
        @SerializedName("country_code") String countryCode;
        String language;
        Double latitude;
        Double longitude;
        @SerializedName("registered_days_ago") int registeredDaysAgo;
        @SerializedName("online_minutes_ago") int onlineMinutesAgo;
        Photo photo;
    }

    private static final class Photo {
        String shape;
        String color;
        String background;
    }

    private Seed() {
    }

    static void load(Path path, Store store) {
        File file;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            file = new Gson().fromJson(reader, File.class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read seed file " + path.toAbsolutePath() + ": " + e.getMessage(), e);
        }
        if (file.settings != null) store.setSettings(file.settings);
        long now = System.currentTimeMillis();
        for (User seed : file.users) {
            Model.User user = store.addUser(seed.id, seed.uuid);
            user.fullName = seed.fullName == null ? "" : seed.fullName;
            user.email = seed.email == null ? "" : seed.email;
            user.bio = seed.bio == null ? "" : seed.bio;
            user.gender = seed.gender == null ? "" : seed.gender;
            user.sexRole = seed.sexRole;
            user.ethnicity = seed.ethnicity;
            user.relationshipStatus = seed.relationshipStatus;
            if (seed.lookingFor != null) user.lookingFor.addAll(seed.lookingFor);
            user.dateOfBirth = seed.dateOfBirth == null ? null : LocalDate.parse(seed.dateOfBirth).toString();
            user.height = seed.height;
            user.weight = seed.weight;
            user.city = seed.city == null ? "" : seed.city;
            user.countryCode = seed.countryCode == null ? "" : seed.countryCode;
            user.language = seed.language == null ? "" : seed.language;
            user.latitude = seed.latitude;
            user.longitude = seed.longitude;
            user.registrationDate = new Date(now - seed.registeredDaysAgo * 24L * 60 * 60 * 1000);
            user.lastOnline = new Date(now - seed.onlineMinutesAgo * 60L * 1000);
            user.notificationsSeenAt = user.registrationDate;
            if (seed.photo != null) {
                store.addPhoto(user, Images.png(seed.photo.shape, seed.photo.color, seed.photo.background),
                        "image/png", true);
            }
        }
    }
}
