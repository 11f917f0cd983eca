/*
 * Binds a sender element's uuid, name, photo and userId attributes, all required by default, and
 * copies them onto a new User; Message prefers it over its own attributes.
 */
package io.calranex.base.xmpp.models.xml;

import io.calranex.base.dto.User;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@SuppressWarnings("WeakerAccess")
@Root(strict = false)
public class Sender {

    @Attribute(name = "uuid")
    private String uuid;

    @Attribute(name = "name")
    private String name;

    @Attribute(name = "photo")
    private String photo;

    @Attribute(name = "userId")
    private String userId;

    public User toUser() {
        final User user = new User();

        user.setUuid(uuid);
        user.setFullName(name);
        user.setThumbnailOriginal(photo);
        user.setId(userId);

        return user;
    }
}
