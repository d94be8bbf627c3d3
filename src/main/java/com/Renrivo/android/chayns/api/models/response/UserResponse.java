/*
 * Answer to the user request: person ID and names of the token's owner, all null when the call
 * fails, such as without a token.
 */
package com.Renrivo.android.chayns.api.models.response;

public class UserResponse extends BaseResponse {
    private String personId;
    private String firstName;
    private String lastName;

    public String getPersonId() {
        return personId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
