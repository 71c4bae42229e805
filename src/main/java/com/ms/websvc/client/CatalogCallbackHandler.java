package com.ms.websvc.client;

/**
 * Base for non-blocking catalog calls. Every receive method has an empty body, so a subclass
 * overrides only the result and error handlers it needs; any outcome it does not override is
 * dropped without notice.
 */
public abstract class CatalogCallbackHandler{
         /**
          * Protected, so subclasses can read or replace the value directly without going through
          * getClientData.
          */
         protected Object clientData;

        /**
        * User can pass in any object that needs to be accessed once the NonBlocking
        * Web service call is finished and appropriate method of this CallBack is called.
        * @param clientData Object mechanism by which the user can pass in user data
        * that will be avilable at the time this callback is called.
        */
        public CatalogCallbackHandler(Object clientData){
            // Kept by reference and handed back unchanged by getClientData when a callback runs.
            this.clientData = clientData;
        }

        /**
        * Please use this constructor if you don't want to set any clientData
        */
        public CatalogCallbackHandler(){
            // With this constructor getClientData returns null unless a subclass assigns the
            // field.
            this.clientData = null;
        }

        /**
         * Get the client data
         */

         public Object getClientData() {
             return clientData;
        }

        
           /**
            * call back method for query method
            * override this method for handling normal response from query operation
            */
           public void receiveResultquery(
                    CatalogStub.QueryResponse result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from query operation
           */
            public void receiveErrorquery(java.lang.Exception e) {
            }
                
           /**
            * call back method for manage method
            * override this method for handling normal response from manage operation
            */
           public void receiveResultmanage(
                    CatalogStub.ManageResponse result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from manage operation
           */
            public void receiveErrormanage(java.lang.Exception e) {
            }
                
           /**
            * call back method for getCatalogTree method
            * override this method for handling normal response from getCatalogTree operation
            */
           public void receiveResultgetCatalogTree(
                    CatalogStub.GetCatalogTreeResponse result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from getCatalogTree operation
           */
            public void receiveErrorgetCatalogTree(java.lang.Exception e) {
            }
                
           /**
            * call back method for getCapabilities method
            * override this method for handling normal response from getCapabilities operation
            */
           public void receiveResultgetCapabilities(
                    CatalogStub.GetCapabilitiesResponse result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from getCapabilities operation
           */
            public void receiveErrorgetCapabilities(java.lang.Exception e) {
            }
                


    }
