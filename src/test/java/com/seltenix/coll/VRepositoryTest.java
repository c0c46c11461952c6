/*
 * Tests VRepository sign-on against the local test server, which refuses with code -1104 unless
 * every required key is present. The repository is described to VRepository here by name and
 * required key types.
 */
package com.seltenix.coll;

import com.seltenix.StandInTestCase;
import com.seltenix.security.k2.K2Repository;

public class VRepositoryTest extends StandInTestCase {

    private VRepository repository(String name, int[] required) {
        K2Repository repo = new K2Repository();
        repo.name = name;
        repo.credKeyTypes = required;
        repo.optionalCredKeyTypes = new int[] { VRepositoryAuthenticationProperties.CREDKEY_Domain };
        return new VRepository(ctx, repo);
    }

    private void assertRefused(VRepository repo, VRepositoryAuthenticationProperties props) throws Exception {
        try {
            repo.authenticate(props);
            fail();
        } catch (VRepositoryAuthenticationException e) {
            assertEquals(-1104, e.getCode());
        }
    }

    public void testSignOnNeedsEveryKeyTheServerRequires() throws Exception {
        VRepositoryAuthenticationProperties props = new VRepositoryAuthenticationProperties();
        props.setKey(VRepositoryAuthenticationProperties.CREDKEY_UserName, "alice");
        VRepository intranet = repository("intranet", new int[] { 1, 2 });
        assertRefused(intranet, props);
        props.setKey(VRepositoryAuthenticationProperties.CREDKEY_Password, "secret");
        intranet.authenticate(props);

        // Properties that were accepted are still refused when the repository requires only key 1,
        // and also when it has another name.
        assertRefused(repository("intranet", new int[] { 1 }), props);
        assertRefused(repository("elsewhere", new int[] { 1, 2 }), props);
    }
}
