/*
 * Runs MessengerStorage against a real Realm under Robolectric through one long test. It saves a
 * conversation with its users, its last message and ext data, reads them back through the store,
 * and confirms that the rows are generated proxies. It then updates the conversation by primary
 * key and replaces a message sent under a local id. Finally it checks what deleteAllConversations
 * and clear each remove. setUp clears the store so the fixed ids start out absent.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage;
import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2;
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2;
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2;
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData;
import com.solnotor.mywellness.v2.data.messenger.local.model.User2;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messenger store's objects are rows written and read through the generated proxies (ConversationRealmProxy, MessageRealmProxy, ...). */
@RunWith(RobolectricTestRunner.class)
public class MessengerStorageProxiesTest {

    private final MessengerStorage storage = new MessengerStorage();

    @Before
    public void setUp() {
        storage.clear();
    }

    private static Message2 message(String id, String localId, String text) {
        Message2 message = new Message2();
        message.setId(id);
        message.setLocalId(localId);
        message.setText(text);
        message.setConversationId("c1");
        message.setSentOn(new Date(1000L));
        message.setAuthor(new User2("u1", "s1", "Ann", "Lee", "ann@x", ""));
        message.setState(Message2.State.Sending);
        // The reader list starts with u2, which is later read back as a wrapped value.
        message.addReadBy(Collections.singletonList("u2"));
        Attachment2 attachment = new Attachment2();
        attachment.setUrl("http://127.0.0.1/a.png");
        attachment.setWidth(64);
        message.getAttachments().add(attachment);
        return message;
    }

    private static Conversation2 conversation(String title, User2... users) {
        Conversation2 conversation = new Conversation2();
        conversation.setId("c1");
        conversation.setTitle(title);
        conversation.setChannel("coach");
        conversation.setFacilityId("f1");
        // The same first user is the conversation author, a member and the last message author, so
        // one user row is reached from several places.
        conversation.setAuthor(users[0]);
        for (User2 user : users) {
            conversation.getUsers().add(user);
        }
        conversation.setLastMessage(message("m1", "", "hello"));
        conversation.getLastMessage().setAuthor(users[0]);
        // This ext data entry is what makes hasUserAsMainUser("u1") true when read back.
        conversation.getExtData().add(new MessengerExtData("mainUserId", "u1"));
        conversation.setUnreadMessageCount(2);
        conversation.setLastUpdate(new Date(5000L));
        return conversation;
    }

    @Test
    public void conversationsAndMessagesAreRowsSavedUpdatedAndDeleted() throws Exception {
        storage.addOrUpdateConversations(Collections.singletonList(conversation("Chat", new User2("u1", "s1", "Ann", "Lee", "ann@x", ""))));

        Conversation2 read = storage.getConversations("coach", "f1").get(0);
        assertEquals("Chat", read.getTitle());
        assertEquals("Ann", read.getAuthor().getFirstName());
        assertTrue(read.hasUserAsMainUser("u1"));
        assertEquals(2, read.getUnreadMessageCount());
        assertEquals(new Date(5000L), read.getLastUpdate());
        Message2 last = read.getLastMessage();
        assertEquals("hello", last.getText());
        // The state is stored as its ordinal and read back with get_state.
        assertEquals(Message2.State.Sending.ordinal(), last.get_state());
        assertEquals("u2", last.getReadBy().get(0).getValue());
        assertEquals(64, last.getAttachments().get(0).getWidth());
        assertEquals("s1", storage.getUser("u1").getStaffId());
        // Try-with-resources closes this extra Realm instance before the store writes again.
        try (Realm realm = Realm.getInstance(configuration())) {
            assertTrue(realm.where(Conversation2.class).findFirst() instanceof ConversationRealmProxy);
            assertTrue(realm.where(Message2.class).findFirst().getAttachments().get(0) instanceof AttachmentRealmProxy);
        }

        // updates by primary key: the conversation's row and its author's row take the new values
        storage.addOrUpdateConversations(Collections.singletonList(conversation("Renamed",
                new User2("u1", "s1", "Anna", "Lee", "ann@x", ""), new User2("u3", "s3", "Bo", "Berg", "bo@x", ""))));
        read = storage.getConversation("c1");
        assertEquals("Renamed", read.getTitle());
        assertEquals(2, read.getUsers().size());
        assertEquals("Anna", storage.getUser("u1").getFirstName());
        // A null facility id still finds the single conversation on the coach channel.
        assertEquals(1, storage.getConversations("coach", null).size());

        // a message sent under a local id is replaced when it comes back with its server id
        storage.addOrUpdateMessage(message("local-1", "L1", "draft"));
        Message2 sent = message("m2", "L1", "draft");
        sent.setState(Message2.State.Sent);
        // The sent copy has the same local id but a server id, and it replaces the row stored
        // under local-1.
        storage.addOrUpdateMessage(sent);
        assertNull(storage.getMessage("local-1"));
        assertEquals("m2", storage.getMessageByLocalId("L1").getId());
        assertEquals(Message2.State.Sent.ordinal(), storage.getMessage("m2").get_state());

        storage.deleteAllConversations();
        assertNull(storage.getConversation("c1"));
        // Deleting all conversations leaves the message rows in place.
        assertEquals("hello", storage.getMessage("m1").getText());
        storage.clear();
        // clear also removes user rows.
        assertNull(storage.getUser("u1"));
    }

    /** The store's own configuration (its module class is private to MessengerStorage). */
    private static RealmConfiguration configuration() throws Exception {
        // The module is a nested class, so it is found by its $ name, and setAccessible opens its
        // constructor.
        Constructor<?> module = Class.forName(MessengerStorage.class.getName() + "$MessengerStorageRealm").getDeclaredConstructor();
        module.setAccessible(true);
        // The name and schema version match the store's configuration, so this instance opens the
        // file the store wrote.
        return new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().modules(module.newInstance())
                .name("MessengerStorage").schemaVersion(1).build();
    }
}
